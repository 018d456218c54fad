/*
 * Holds the client secret string returned for a campaign donation.
 */
package app.hallow.android.api.responses

data class CampaignDonationResponse(
    val clientSecret: String,
)
