/*
 * Holds a single yes-or-no result for redeeming a prayer.
 */
package app.hallow.android.api.responses

data class RedeemPrayerResponse(val success: Boolean)
