/*
 * Wraps a single non-null clientSecret string in an immutable data class.
 */
package app.hallow.android.api.responses

data class IlloPurchaseResponse(
    val clientSecret: String,
)
