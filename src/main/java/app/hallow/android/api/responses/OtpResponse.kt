/*
 * Response body holding a single Boolean exists flag and nothing else.
 */
package app.hallow.android.api.responses

data class OtpResponse(val exists: Boolean)
