/*
 * Retrofit calls that fetch every available cohort and post the user's chosen cohorts.
 */
package app.hallow.android.api.services

import app.hallow.android.models.cohorts.Cohort
import app.hallow.android.models.cohorts.UserCohorts
import app.hallow.android.utilities.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CohortsService {
    @GET("cohorts")
    suspend fun getAllCohorts(): Result<List<Cohort>>

    /**
     * A successful call carries no body data, only Unit.
     */
    @POST("user-cohorts")
    suspend fun setUserCohorts(@Body request: UserCohorts): Result<Unit>
}
