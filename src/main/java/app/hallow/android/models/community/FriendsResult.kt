/*
 * Holds a list of user profiles under a single results field.
 */
package app.hallow.android.models.community

data class FriendsResult(
    val results: List<UserProfile>,
)
