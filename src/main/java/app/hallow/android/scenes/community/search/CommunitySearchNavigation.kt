/*
 * Defines the one-off navigation requests the search view model emits and CommunitySearchFragment
 * turns into nav-controller calls, a flow launch or a back-stack pop.
 */
package app.hallow.android.scenes.community.search

import app.hallow.android.models.community.CommunitySearchResult

sealed interface CommunitySearchNavigation {
    /**
     * popCurrentStack is passed on to the community details directions.
     */
    data class OpenResultDetails(val communitySearchResult: CommunitySearchResult, val popCurrentStack: Boolean) : CommunitySearchNavigation
    data object OpenCreateGroup : CommunitySearchNavigation
    data object Close : CommunitySearchNavigation

    data object OpenLocationSettings : CommunitySearchNavigation
    data object CreateCommunityAccount : CommunitySearchNavigation

    data object QrScanner : CommunitySearchNavigation

}
