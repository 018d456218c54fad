/*
 * Pairs a phone string with an otp string; neither is validated here.
 */
package app.hallow.android.api.responses

data class SetPhoneRequest(
    val phone: String,
    val otp: String,
)
