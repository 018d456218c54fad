/*
 * Wraps a single username string, with no validation applied here.
 */
package app.hallow.android.api.requests

data class UsernameRequest(
    val username: String,
)
