/*
 * Pairs reading HTML with optional top and bottom deeplink cards, either possibly null.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.DeeplinkCardData

data class DailyReading(
    val html: String,
    val topContentDeeplink: DeeplinkCardData?,
    val bottomContentDeeplink: DeeplinkCardData?,
)
