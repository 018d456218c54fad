/*
 * Immutable value holder for one non-null email string, compared by value.
 */
package app.hallow.android.api.responses

data class SetEmailRequest(
    val email: String,
)
