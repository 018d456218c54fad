/*
 * Holds one boolean for community discoverability; data class equality compares only that value.
 */
package app.hallow.android.api.responses

data class SetIsDiscoverableByCommunityRequest(
    val isDiscoverableByCommunity: Boolean,
)
