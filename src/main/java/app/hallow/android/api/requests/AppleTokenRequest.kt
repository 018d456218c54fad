/*
 * Bundles a token with optional names, consent ids and device UUID; secret defaults to
 * AppConfig.secret.
 */
package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

data class AppleTokenRequest (
    val name: String?,
    val lastName: String?,
    val token: String,
    val consent: List<Int>?,
    val deviceUuid: String?,
    val secret: String = AppConfig.secret
)
