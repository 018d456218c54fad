/*
 * Holds optional deeplink cards for the top and bottom of the Bible content.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.DeeplinkCardData

data class BibleContentResponse (
    val topContentDeeplink: DeeplinkCardData?,
    val bottomContentDeeplink: DeeplinkCardData?
)
