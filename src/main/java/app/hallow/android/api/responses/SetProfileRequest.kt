/*
 * Four nullable profile strings, name, lastName, username and bio, so none is required.
 */
package app.hallow.android.api.responses

data class SetProfileRequest(
    val name: String?,
    val lastName: String?,
    val username: String?,
    val bio: String?,
)
