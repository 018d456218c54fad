/*
 * Holds the home screen's display state as one immutable value: the loaded user, page and up-next
 * data, an optional error, the unread and session counters, and the visibility flags. Every field
 * has a default, so a state can be built from any subset of them. The class also builds the
 * referral invite text from the current user.
 */
package home

import android.content.Context
import app.hallow.android.models.NextUpResponse
import app.hallow.android.models.User
import app.hallow.android.models.section.SectionPage
import app.hallow.android.utilities.EntryPoint
import app.hallow.android.utilities.EntityAndContent
import zalnolio.CommunityEntryPoint

data class HomeScreenState(
    val user: User? = null,
    val error: Throwable? = null,
    val upNext: NextUpResponse? = null,
    val page: SectionPage? = null,
    val unreadNotificationsCount: Int = 0,
    val unreadMessageCount: Int = 0,
    val sessionCount: Int = 0,
    val showGiftHallowCta: Boolean = false,
    val isUpNextVisible: Boolean = true,
    val scrollToTop: Boolean = false,
    val isRefreshing: Boolean = false,
    val createProfileEntryPoint: CommunityEntryPoint = CommunityEntryPoint.TRIVIA_ENTRY_POINT,
    val isCommunityOnboarded: Boolean = false,
    val isChatVisible: Boolean = false,
    val isNotificationsVisible: Boolean = false,
    val isAIVisible: Boolean = false,
    val isHallowAI: Boolean = false,
    val hasDownloads: Boolean = false,
    val isRoutineVisible: Boolean = false,
    val isToolbarVisible: Boolean = true,
) {
    /**
     * Passes user?.referralCode, so when there is no user the code argument is null. The entry
     * point is always the home screen.
     */
    fun buildInviteMessage(context: Context): String =
        EntityAndContent.shareReferral(
            context,
            user?.referralCode,
            EntryPoint.HOME_SCREEN
        )
}
