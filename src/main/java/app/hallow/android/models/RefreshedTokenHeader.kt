package app.hallow.android.models

import java.util.Date

/**
 * The X-Refreshed-Token response header: the server's new access token and when it expires, as
 * JSON read with the app's Gson.
 */
data class RefreshedTokenHeader(
    val accessToken: String?,
    val expiresAt: Date,
)
