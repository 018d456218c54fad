/*
 * Holds first and last name strings; neither may be null.
 */
package app.hallow.android.api.responses

data class SetNameRequest(
    val name: String,
    val lastName: String,
)
