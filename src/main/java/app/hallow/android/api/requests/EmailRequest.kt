/*
 * Request body that carries a single email address.
 */
package app.hallow.android.api.requests

data class EmailRequest(
    val email: String,
)
