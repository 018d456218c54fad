/*
 * Retrofit call that fetches the daily quote for a given date.
 */
package app.hallow.android.api.services

import app.hallow.android.models.publicdata.DailyQuote
import app.hallow.android.utilities.Result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicService {
    /**
     * date fills the path, and a null locale drops the query parameter.
     */
    @GET("public/daily-quotes/{date}")
    suspend fun getDailyQuote(
        @Path("date") date: String,
        @Query("locale") locale: String?,
    ): Result<DailyQuote>
}
