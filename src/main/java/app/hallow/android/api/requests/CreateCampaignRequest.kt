/*
 * Request body for creating a campaign tied to a collection, start time and location.
 */
package app.hallow.android.api.requests

data class CreateCampaignRequest(
    val name: String,
    val description: String,
    val collectionId: Int,
    val startsAt: String,
    val location: LocationRequest,
)
