/*
 * Manages search: saving, listing and clearing recent queries in SearchQueryDao storage, supplying
 * suggested terms, and sending SearchRequest bodies to SearchApi endpoints. Writes to the dao are
 * launched in appScope, so the suspend callers return before the write finishes. Suggested terms
 * fetched from MainApi are stored in SessionStore by applySuggestions and read back by
 * getSearchTerms and getPopularSearchTerms, which fall back to a bundled string array.
 */
package app.hallow.android.repositories

import app.hallow.android.R
import app.hallow.android.api.MainApi
import app.hallow.android.api.SearchApi
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.models.RecentSearch
import app.hallow.android.models.search.SearchRequest
import app.hallow.android.models.search.SearchSuggestedModel
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchResult
import dao.SearchQueryDao
import models.SearchQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class SearchRepository2(
    private val mainApi: MainApi,
    private val searchApi: SearchApi,
    private val searchQueryDao: SearchQueryDao,
    private val appScope: CoroutineScope,
    private val settingsRepository: SessionStore
) {

    /**
     * Stores the lowercased query and keeps only the 10 most recent entries.
     *
     * @param query The query being searched for. Blank or null queries are ignored.
     */
    suspend fun saveSearchQuery(query: String?) {
        query?.let {
            if (!it.isNullOrBlank()) {
                val searchValue = it.lowercase(Locale.getDefault())
                // Insert and trimTo(10) run in one coroutine, so the trim always sees the new row;
                // for example "Rosary" is stored as "rosary" under an English default locale.
                appScope.launch {
                    searchQueryDao.insert(SearchQuery(text = searchValue))
                    searchQueryDao.trimTo(10)
                }
            }
        }
    }

    suspend fun clearSearchHistory() {
        // The delete is only launched, so a getRecentSearches call right after may still return
        // the old rows.
        appScope.launch {
            searchQueryDao.deleteAll()
        }
    }

    fun getSearchTerms(): Array<String> {
        val terms = settingsRepository.popularSearches
        // Fallback order is popularSearches, then bibleSuggestedTerms, then the bundled
        // R.array.search_popular.
        return if (terms.isEmpty()) getPopularSearchTerms() else terms
    }

    fun getPopularSearchTerms(): Array<String> {
        var tags = settingsRepository.bibleSuggestedTerms
        // Reads resources through the BaseApplication.instance singleton, so that instance must
        // exist before this runs.
        if (tags.isEmpty()) tags = BaseApplication.instance.resources.getStringArray(R.array.search_popular)
        return tags
    }

    /**
     * Each stored row becomes a RecentSearch with its text and time, in the order getAll returns
     * them.
     */
    suspend fun getRecentSearches() =
        searchQueryDao.getAll().map { RecentSearch(it.text, it.time) }

    fun searchPromise(request: SearchRequest): NetworkPromise<SearchResult<SearchModel>> {
        return searchApi.search(request.getRequestBody())
    }

    /**
     * Sends the body to searchBible and yields BibleSearchModel results.
     */
    fun searchPromiseUncached(request: SearchRequest): NetworkPromise<SearchResult<BibleSearchModel>> {
        return searchApi.searchBible(request.getRequestBody())
    }

    /**
     * Sends the body to searchLocation.
     */
    suspend fun searchSuspend(request: SearchRequest) =
        searchApi.searchLocation(request.getRequestBody())

    /**
     * Sends the body to searchParish.
     */
    suspend fun searchSuspendUncached(request: SearchRequest) =
        searchApi.searchParish(request.getRequestBody())

    suspend fun searchSuspendPaged(request: SearchRequest) =
        searchApi.searchSuspend(request.getRequestBody())

    /**
     * On success the fetched terms replace those in SessionStore, which later getSearchTerms calls
     * read.
     */
    fun getSuggestedSearches() = mainApi.getSuggestedSearches().process().success { model ->
        applySuggestions(model)
    }

    private fun applySuggestions(model: SearchSuggestedModel) {
        // Both arrays are overwritten; an empty list from the server is stored as an empty array,
        // which makes the getters fall back.
        settingsRepository.popularSearches = model.suggestedTerms.toTypedArray()
        settingsRepository.bibleSuggestedTerms = model.bibleSuggestedTerms.toTypedArray()
    }

    companion object
}
