/*
 * Request body with one flag for whether the user is discoverable by the community.
 */
package app.hallow.android.api.requests

data class DiscoverabilityRequest(
    val isDiscoverableByCommunity: Boolean
)
