/*
 * Carries a phone number and one-time code; consent and deviceUuid are nullable, and secret
 * defaults to AppConfig.secret.
 */
package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

data class LoginPhoneRequest(
    val phone: String,
    val otp: String,
    val consent: List<Int>?,
    val deviceUuid: String?,
    val secret: String = AppConfig.secret
)
