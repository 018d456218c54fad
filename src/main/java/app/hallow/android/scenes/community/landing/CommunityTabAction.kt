package app.hallow.android.scenes.community.landing

import community.filter.CommunityFilterOption

/** What the community landing screen sends its view model. */
sealed interface CommunityTabAction {
    data object Refresh : CommunityTabAction
    data object IntentionAdded : CommunityTabAction
    /** A filter chosen: a church, or explore. */
    data class Select(val option: CommunityFilterOption) : CommunityTabAction
    data class Navigate(val to: LandingNavigation) : CommunityTabAction
}
