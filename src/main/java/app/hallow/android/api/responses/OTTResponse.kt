/*
 * Response body that carries one token string and nothing else.
 */
package app.hallow.android.api.responses

data class OTTResponse(
    val token: String,
)
