/*
 * Wraps a single integer total, the only field of this response.
 */
package app.hallow.android.api.responses

data class PrayerRedemptionCountResponse(
    val total: Int,
)
