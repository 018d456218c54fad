/*
 * Declares Retrofit POST endpoints for general, Bible, parish and location search, each sending a
 * prebuilt RequestBody unchanged. Because each call's address comes from its @Url parameter, a
 * full URL built from AppConfig replaces the Retrofit base URL. The two plain calls return a
 * NetworkPromise and the three suspend calls return a Result, so two return shapes are in use.
 */
package app.hallow.android.api

import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.LocationSearchResult
import app.hallow.android.models.search.ParishSearchResult
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchResult
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.Url

import okhttp3.RequestBody

/**
 * Every call defaults to search-key authorization and its search engine's URL. Both can be replaced
 * per call through the annotated parameters.
 */
interface SearchApi {
    /**
     * The default URL appends "search" to AppConfig.searchBaseUrl, so that base must end in a
     * slash. Kotlin evaluates the default on each call, not once.
     */
    @POST
    fun search(
        @Body query: RequestBody,
        @Tag
        authorization: AuthorizationType = AuthorizationType.SEARCH,
        @Url
        url: String = AppConfig.searchBaseUrl + "search"
    ): NetworkPromise<SearchResult<SearchModel>>

    @POST
    fun searchBible(
        @Body query: RequestBody,
        @Tag
        authorization: AuthorizationType = AuthorizationType.SEARCH,
        @Url
        url: String = AppConfig.bibleBaseUrl + "search"
    ): NetworkPromise<SearchResult<BibleSearchModel>>

    /**
     * Same request as search, as a suspend call that returns a Result instead of a NetworkPromise.
     */
    @POST
    suspend fun searchSuspend(
        @Body query: RequestBody,
        @Tag
        authorization: AuthorizationType = AuthorizationType.SEARCH,
        @Url
        url: String = AppConfig.searchBaseUrl + "search"
    ): Result<SearchResult<SearchModel>>

    @POST
    suspend fun searchParish(
        @Body query: RequestBody,
        @Tag
        authorization: AuthorizationType = AuthorizationType.SEARCH,
        @Url
        url: String = AppConfig.parishBaseUrl + "search"
    ): Result<ParishSearchResult>

    @POST
    suspend fun searchLocation(
        @Body query: RequestBody,
        @Tag
        authorization: AuthorizationType = AuthorizationType.SEARCH,
        @Url
        url: String = AppConfig.locationBaseUrl + "search"
    ): Result<LocationSearchResult>
}
