/*
 * Retrofit interface for Bible data: translations, chapter content, search, and the daily
 * readings, confession guide and order of mass. Retrofit generates the implementation, and every
 * call is a suspend function that returns the app's Result wrapper. Each reading endpoint is
 * declared twice, identical except for a Force-Cache or Actually-Cache header. The caller picks
 * the caching variant by choosing which method to call.
 */
package app.hallow.android.api.services

import app.hallow.android.api.AuthorizationType
import app.hallow.android.api.responses.BibleContentResponse
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.api.responses.DailyReading
import app.hallow.android.models.search.BibleSearchModel
import app.hallow.android.models.search.SearchResult
import app.hallow.android.utilities.Result
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

interface BibleService {
    @GET("bible/translations")
    suspend fun getBibleTranslations(): Result<BibleTranslations>

    /**
     * Both values are inserted into path segments, so Retrofit URL-encodes chapterKey.
     */
    @GET("bible/{translationId}/content/{chapterKey}")
    suspend fun getChapterContent(
        @Path("translationId") translationId: Int,
        @Path("chapterKey") chapterKey: String,
    ): Result<BibleContentResponse>

   @POST
   suspend fun searchBible(
       @Body query: RequestBody,
       @Tag authorization: AuthorizationType = AuthorizationType.SEARCH,
       @Url url: String? = null,
   ): Result<SearchResult<BibleSearchModel>>

    /**
     * language is nullable, and Retrofit leaves out a query parameter whose value is null.
     */
    @GET("bible/daily-readings")
    @Headers("Force-Cache: true")
    suspend fun getCachedDailyReadings(
        @Query("date") date: String,
       @Query("language") language: String?
   ): Result<DailyReading>

    @GET("bible/daily-readings")
    @Headers("Actually-Cache: true")
    suspend fun getDailyReadings(
        @Query("date") date: String,
        @Query("language") language: String?
    ): Result<DailyReading>

    @GET("readings/confession-guide")
    @Headers("Force-Cache: true")
    suspend fun getCachedConfessionGuide(
        @Query("language") language: String?
    ): Result<DailyReading>

    @GET("readings/confession-guide")
    @Headers("Actually-Cache: true")
    suspend fun getConfessionGuide(
        @Query("language") language: String?
    ): Result<DailyReading>

    @GET("readings/order-of-mass")
    @Headers("Force-Cache: true")
    suspend fun getCachedOrderOfMass(
        @Query("date") date: String,
        @Query("language") language: String?,
    ): Result<DailyReading>

    @GET("readings/order-of-mass")
    @Headers("Actually-Cache: true")
    suspend fun getOrderOfMass(
        @Query("date") date: String,
        @Query("language") language: String?,
    ): Result<DailyReading>
}
