/*
 * Lists the user intents the community search screen sends to its view model: searching, paging,
 * location and close taps, result selection, group creation and QR scanning.
 */
package app.hallow.android.scenes.community.search

import app.hallow.android.models.community.CommunitySearchResult

sealed interface CommunitySearchAction {
    data class Search(val query: String) : CommunitySearchAction
    data object LoadMore : CommunitySearchAction

    data object TurnOnLocationClick : CommunitySearchAction
    data object OnCloseSearchBarClick : CommunitySearchAction
    /**
     * Carries the tapped result together with its position in the list.
     */
    data class OnSearchResultClick(val result: CommunitySearchResult, val index: Int) : CommunitySearchAction

    data object CreateGroupClick : CommunitySearchAction
    data object OnScanQrClick : CommunitySearchAction
}
