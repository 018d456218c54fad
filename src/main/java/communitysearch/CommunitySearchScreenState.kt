/*
 * Holds the community search screen's state: search status, result items, paging state and the
 * isUsUser flag, each with a default.
 */
package communitysearch

import components.LoadMoreState

data class CommunitySearchScreenState(
    val status: SearchState = SearchState.NO_LOCATION,
    val results: List<Any> = emptyList(),
    val infiniteScrollState: LoadMoreState = LoadMoreState.CanLoadMore,
    val isUsUser: Boolean = false,
)
