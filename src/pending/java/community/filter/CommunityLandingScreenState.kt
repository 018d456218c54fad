/*
 * Holds the immutable state of the community landing screen, with load progress, community
 * filters, banner and dialog flags, and user and promo data. Every field has a default, so an
 * empty constructor gives an unloaded screen with nothing selected.
 */
package community.filter

import app.hallow.android.api.responses.CommunityPromoResponse
import app.hallow.android.models.User
import app.hallow.android.models.community.Community
import app.hallow.android.models.section.SectionPage

data class CommunityLandingScreenState(
    val loadingState: LoadingState = LoadingState.Unloaded,
    val selectedCommunity: CommunityFilterOption? = null,
    val communities: List<CommunityFilterOption> = emptyList(),
    val isChatUnread: Boolean = false,
    val sections: SectionPage? = null,
    val isLoggedIn: Boolean = false,
    val isRefreshing: Boolean = false,
    val scrollToTop: Boolean = false,
    val isBlockedFromChat: Boolean = false,
    val isIntroPostSnackbarVisible: Boolean = false,
    val introPostId: Int? = null,
    val userHasNotificationsEnabled: Boolean = false,
    val canShowNotificationBanner: Boolean = false,
    val user: User? = null,
    val showMemberWelcomeBanner: Boolean = false,
    val showIntroPostBanner: Boolean = false,
    val isWaitlistInfoDialogVisible: Boolean = false,
    val isParishOnboardingEnabled: Boolean = false,
    val selectedCommunityPromoCode : CommunityPromoResponse? = null,
    val hasHadTrial : Boolean = false,
    val isShareCommunityDialogVisible : Boolean = false,
    val shareCommunityDialogSource : String = ""
) {
    enum class LoadingState {
        Unloaded,
        Loading,
        Loaded,
        FailedToLoad
    }

    /**
     * True only when a church option is selected, the user is not blocked from chat, and that
     * community's status is LAUNCHED. An explore option, no selection or a blocked user gives
     * false.
     */
    val launchedCommunitySelected: Boolean
        get() {
            val filteredOption = (selectedCommunity as? CommunityFilterOption.ChurchOption)
                ?.takeIf { !this.isBlockedFromChat }
            return filteredOption?.community?.status == Community.Status.LAUNCHED
        }

    /**
     * Gives "explore_church" for the explore option and "church" for anything else, including no
     * selection.
     */
    val analyticsSource: String
        get() = if (selectedCommunity is CommunityFilterOption.ExploreOption) "explore_church" else "church"
}
