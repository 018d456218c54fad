/*
 * Passes the request for all cohorts and the user's cohort choice straight to the service, keeping
 * no state.
 */
package app.hallow.android.repositories

import app.hallow.android.api.services.CohortsService
import app.hallow.android.models.cohorts.UserCohorts

class CohortsRepository(private val service: CohortsService) {
    suspend fun getAllCohorts() = service.getAllCohorts()
    suspend fun setUserCohorts(cohorts: UserCohorts) = service.setUserCohorts(cohorts)
}
