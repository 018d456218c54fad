/*
 * Email and password both default to null, but deviceUuid has no default and must be passed,
 * possibly as null.
 */
package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

data class LoginRequest(
    val email: String? = null,
    val password: String? = null,
    val deviceUuid: String?,
    val secret: String = AppConfig.secret
)
