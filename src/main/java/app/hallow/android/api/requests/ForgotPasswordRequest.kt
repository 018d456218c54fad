package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

/**
 * The secret default calls AppConfig.secret again each time a request is built without
 * one.
 */
data class ForgotPasswordRequest(
    val email: String,
    val secret: String = AppConfig.secret
)
