/*
 * Immutable UI state for the friends list, with two derived flags that report whether a user id is
 * set for the options menu or for the report dialog.
 */
package factories

import app.hallow.android.models.community.UserProfile
import components.LoadState

data class FriendsListScreenState(
    val loadingState: LoadState = LoadState.Unloaded,
    val friends: List<UserProfile> = emptyList(),
    val userIdForOptionsMenu: Int? = null,
    val userIdToReport: Int? = null,
    val isCurrentUsersFriendList: Boolean = false
) {
    /**
     * Both flags are computed once at construction, so each copy made with copy recomputes them
     * from the new ids.
     */
    val hasOptionsMenuUser: Boolean = userIdForOptionsMenu != null
    val hasReportUser: Boolean = userIdToReport != null
}
