/*
 * Intention list paging state: loaded items, load status, whether more can load, and the last
 * loaded id, initially null.
 */
package app.intention

import components.LoadMoreState

data class IntentionListScreenState(
    val intentions: List<IntentionItem> = emptyList(),
    val loadingState: LoadStatus = LoadStatus.INITIAL_LOAD,
    val infiniteScrollState: LoadMoreState = LoadMoreState.CanLoadMore,
    val lastId: Long? = null,
)
