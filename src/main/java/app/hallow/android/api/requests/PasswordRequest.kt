/*
 * Request body whose email defaults to null when the caller omits it.
 */
package app.hallow.android.api.requests

data class PasswordRequest(
    val email: String? = null
)
