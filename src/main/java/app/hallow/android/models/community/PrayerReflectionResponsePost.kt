/*
 * Carries one text response with its id and the authoring user profile.
 */
package app.hallow.android.models.community

data class PrayerReflectionResponsePost(
    val id: Int,
    val text: String,
    val user: UserProfile
)
