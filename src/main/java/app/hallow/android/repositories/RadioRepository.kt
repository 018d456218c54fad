/*
 * Fetches radio station details from the API, as a processed promise or through a suspend call.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi

class RadioRepository(
	private val api: MainApi,
) {

	fun getRadioStationDetails(id: Int) = api.getRadioStationDetails(id).process()

	suspend fun getRadioStationDetailsSuspended(id: Int) = api.getRadioStationDetailsSuspended(id)

}
