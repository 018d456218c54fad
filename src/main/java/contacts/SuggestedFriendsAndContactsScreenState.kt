/*
 * Holds one immutable snapshot of a contacts screen: loading status, search text, full and
 * filtered lists, dialog and share targets, invited ids and scroll position.
 */
package contacts

import androidx.compose.foundation.lazy.LazyListState
import app.hallow.android.models.community.UserProfile
import components.LoadState

data class SuggestedFriendsAndContactsScreenState(
    val loadingState: LoadState = LoadState.Unloaded,
    val searchQuery: String = "",
    val allSuggestedFriends: List<UserProfile> = emptyList(),
    val allContacts: List<UiContact> = emptyList(),
    val suggestedContacts: List<UserProfile> = emptyList(),
    val filteredContacts: List<UiContact> = emptyList(),
    val isPermissionRationaleDialogShown: Boolean = false,
    val contactToDisplayPhoneChoices: UiContact? = null,
    val phoneNumberToShareTo: String? = null,
    val invitedContactIds: Set<Long> = emptySet(),
    val lazyListState: LazyListState = LazyListState(),
) {
    /**
     * Computed once for each instance from searchQuery; because it is a body property, it is left
     * out of equals and copy.
     */
    val hasSearchQuery = searchQuery.isNotEmpty()
}
