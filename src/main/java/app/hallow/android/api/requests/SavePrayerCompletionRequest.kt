/*
 * Lists prayerIds with a friend-sharing flag and a sharedWithCommunities Int list.
 */
package app.hallow.android.api.requests

data class SavePrayerCompletionRequest(
    val prayerIds: List<Int>,
    val sharedWithFriends: Boolean,
    val sharedWithCommunities: List<Int>
)
