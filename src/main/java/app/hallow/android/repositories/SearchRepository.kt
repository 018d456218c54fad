/*
 * Keeps a capped history of recent search texts in a local DAO and sends Bible searches to the
 * search endpoint. The session store supplies the saved translation for searches and the
 * popular-search filters.
 */
package app.hallow.android.repositories

import app.hallow.android.api.services.BibleService
import app.hallow.android.models.RecentSearch
import app.hallow.android.models.search.RequestPage
import app.hallow.android.models.search.SearchRequest
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.AppConfig
import dao.SearchQueryDao
import models.SearchQuery
import java.util.Locale

class SearchRepository(
    private val bibleService: BibleService,
    private val settingsRepository: SessionStore,
    private val searchQueryDao: SearchQueryDao
) {

    companion object {
        private const val MAX_RECENT_SEARCHES = 10
    }

    /**
     * The text is lowercased with the default locale before it is stored. trimTo is then called
     * with MAX_RECENT_SEARCHES (10) after every insert, so the history is cut back as each entry
     * is added.
     */
    suspend fun saveRecentSearch(text: String) {
        searchQueryDao.insert(SearchQuery(text = text.lowercase(Locale.getDefault())))
        searchQueryDao.trimTo(MAX_RECENT_SEARCHES)
    }

    suspend fun clearRecentSearches() {
        searchQueryDao.deleteAll()
    }

    suspend fun getRecentSearches(): List<RecentSearch> {
        return searchQueryDao.getAll().map { searchQuery ->
            RecentSearch(text = searchQuery.text, time = searchQuery.time)
        }
    }

    /**
     * Returns the session store's popularSearches array as it is, without copying or filtering it.
     */
    fun getSearchFilters(): Array<String> {
        return settingsRepository.popularSearches
    }

    /**
     * The translation is read from lastBibleTranslationId at call time. The endpoint is
     * AppConfig.bibleBaseUrl with "search" appended directly, with no separator added between
     * them.
     */
    suspend fun searchBible(query: String, limit: Int = 20): ApiResult<*> {
        val params = SearchRequest(
            query = query,
            bibleTranslationId = settingsRepository.lastBibleTranslationId,
            page = RequestPage(size = limit, current = 1)
        )
        // Always the first page, so only the first `limit` results (20 by default) are requested.
        return bibleService.searchBible(params.getRequestBody(), url = AppConfig.bibleBaseUrl + "search")
    }
}
