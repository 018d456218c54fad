/*
 * Login body with optional credentials, consent ids and a device id; the secret defaults from
 * AppConfig.
 */
package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

data class LoginRequestWithConsent(
    val email: String? = null,
    val password: String? = null,
    val consent: List<Int>?,
    val deviceUuid: String?,
    val secret: String = AppConfig.secret
)
