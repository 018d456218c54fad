/*
 * Response body that wraps a single token string.
 */
package app.hallow.android.api.responses

data class TokenResponse(
    val token: String
)
