/*
 * Holds the Me tab's screen in one immutable value; the defaults describe a loading screen with no
 * user, no page and no friend requests, and LoadState picks what is shown.
 */
package app.journal.ui

import app.hallow.android.models.User
import app.hallow.android.models.section.SectionPage

data class MeTabScreenState(
    val state: LoadState = LoadState.LOADING,
    val user: User? = null,
    val page: SectionPage? = null,
    val isRefreshing: Boolean = false,
    val scrollToTop: Boolean = false,
    val friendRequestCount: Int = 0,
    val isFriendsButtonVisible: Boolean = false,
) {
    enum class LoadState {
        LOADING,
        ERROR,
        SIGN_UP,
        CONTENT,
    }
}
