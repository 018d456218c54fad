package app.hallow.android.api

import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.LocationSearchResult
import app.hallow.android.models.search.ParishSearchResult
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchResult
import app.hallow.android.utilities.Result

import gd0.a_2
import gd0.o_2
import gd0.x_2
import gd0.y_2

import http.g0_2

/**
 * Every call defaults to token authorization and the base API URL. Both can be replaced per call
 * through the annotated parameters.
 */
interface SearchApi {
    @o_2
    fun search(
        @a_2 query: g0_2,
        @x_2
        authorization: AuthorizationType = AuthorizationType.Token,
        @y_2
        url: String = HallowUrls.getBaseApiUrl()
    ): NetworkPromise<SearchResult<SearchModel>>

    /**
     * This takes the same request and defaults as search, but the body is parsed as Bible results.
     */
    @o_2
    fun searchBible(
        @a_2 query: g0_2,
        @x_2
        authorization: AuthorizationType = AuthorizationType.Token,
        @y_2
        url: String = HallowUrls.getBaseApiUrl()
    ): NetworkPromise<SearchResult<BibleSearchModel>>

    /**
     * This is the suspend counterpart of search. It returns a Result instead of a NetworkPromise.
     */
    @o_2
    suspend fun searchSuspend(
        @a_2 query: g0_2,
        @x_2
        authorization: AuthorizationType = AuthorizationType.Token,
        @y_2
        url: String = HallowUrls.getBaseApiUrl()
    ): Result<SearchResult<SearchModel>>

    /**
     * Parish and location searches exist only in suspend form. Each parses into its own result
     * type instead of SearchResult.
     */
    @o_2
    suspend fun searchParish(
        @a_2 query: g0_2,
        @x_2
        authorization: AuthorizationType = AuthorizationType.Token,
        @y_2
        url: String = HallowUrls.getBaseApiUrl()
    ): Result<ParishSearchResult>

    @o_2
    suspend fun searchLocation(
        @a_2 query: g0_2,
        @x_2
        authorization: AuthorizationType = AuthorizationType.Token,
        @y_2
        url: String = HallowUrls.getBaseApiUrl()
    ): Result<LocationSearchResult>
}
