/*
 * Immutable Bible search screen state holding the query, results, loading flag, selected result
 * and recent searches, plus two flags derived from them.
 */
package app.bible.search

import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.RecentSearch

data class BibleSearchState(
    val query: String = "",
    val results: List<BibleSearchModel> = emptyList(),
    val isLoading: Boolean = false,
    val selectedResult: BibleSearchModel? = null,
    val recentSearches: List<RecentSearch> = emptyList()
) {
    val hasQuery: Boolean get() = query.isNotBlank()
    /**
     * True only when a non-blank query has finished loading with zero results, so a
     * whitespace-only query never shows it.
     */
    val showNoResults: Boolean get() = hasQuery && !isLoading && results.isEmpty()
}
