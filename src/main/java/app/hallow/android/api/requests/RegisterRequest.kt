/*
 * Email plus password, a nullable consent list and a nullable device UUID; the secret defaults to
 * AppConfig.secret.
 */
package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

data class RegisterRequest(
    val email: String,
    val password: String,
    val consent: List<Int>?,
    val deviceUuid: String?,
    val secret: String = AppConfig.secret
)
