/*
 * Wraps a single non-null username string in an immutable data class.
 */
package app.hallow.android.api.responses

data class GeneratedUsernameResponse(
    val username: String
)
