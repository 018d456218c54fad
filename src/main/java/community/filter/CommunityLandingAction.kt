/*
 * Defines the closed set of user and lifecycle events that the community landing screen sends to
 * its handler. All of them are singleton objects except three data classes that carry a selected
 * filter option, a deeplink or a share source string. CommunityLandingActionReference forwards
 * each action to CommunityTabViewModel.onAction, and emitAction sends OnScreenShown through the
 * same callback type.
 */
package community.filter

import app.hallow.android.deeplink.Deeplink

/**
 * Because the interface is sealed, a when over these actions can be exhaustive with no else
 * branch.
 */
sealed interface CommunityLandingAction {
    object ChatClicked : CommunityLandingAction
    object CloseIntroPostSnackbar : CommunityLandingAction
    object CloseShareCommunityDialog : CommunityLandingAction
    object CloseWaitlistInfoDialog : CommunityLandingAction
    object CommunityInfoClicked : CommunityLandingAction
    object CommunityMembersClicked : CommunityLandingAction
    data class CommunitySelected(val community: CommunityFilterOption) : CommunityLandingAction
    object CreatePostClicked : CommunityLandingAction
    object DismissIntroPostBanner : CommunityLandingAction
    object DismissMemberWelcomeBanner : CommunityLandingAction
    object DismissNotificationBanner : CommunityLandingAction
    object EnableNotificationsClicked : CommunityLandingAction
    object ExploreClicked : CommunityLandingAction
    object IntroPostClicked : CommunityLandingAction
    object JoinWaitlistClicked : CommunityLandingAction
    object LoginClicked : CommunityLandingAction
    object NotificationsClicked : CommunityLandingAction
    object OnRefresh : CommunityLandingAction
    object OnScreenShown : CommunityLandingAction
    data class OpenDeeplink(val deeplink: Deeplink) : CommunityLandingAction
    object ParishOnboardingClicked : CommunityLandingAction
    object ScrollToTopHandled : CommunityLandingAction
    data class ShareCommunity(val source: String) : CommunityLandingAction
    object ShowWaitlistInfoDialog : CommunityLandingAction
    object StartTrialClicked : CommunityLandingAction
    object ViewIntroPostClicked : CommunityLandingAction
    object WaitlistInfoClicked : CommunityLandingAction
    object WelcomePostClicked : CommunityLandingAction
}
