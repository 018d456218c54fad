/*
 * Pairs a refresh token with a secret that defaults to AppConfig.secret.
 */
package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

data class RefreshTokenRequest(
    val refreshToken: String,
    val secret: String = AppConfig.secret
)
