/*
 * Carries name, lastName and bio, each nullable, so any of them may be absent.
 */
package app.hallow.android.api.responses

data class SetNameAndBioRequest(
    val name: String?,
    val lastName: String?,
    val bio: String?,
)
