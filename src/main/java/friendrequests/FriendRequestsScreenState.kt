/*
 * Holds the request list and its load status, counting requests whose users are not friends.
 */
package friendrequests

import app.hallow.android.models.community.UserProfile
import components.LoadState

data class FriendRequestsScreenState(
    val requests: List<UserProfile> = emptyList(),
    val loadingState: LoadState = LoadState.Unloaded,
) {
    val nonFriendCount = requests.count { !it.isFriend }
}
