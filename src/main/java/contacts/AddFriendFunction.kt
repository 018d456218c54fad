/*
 * Wraps a view model so that a UserProfile callback forwards each call straight to it, adding no
 * logic.
 */
package contacts

import app.hallow.android.models.community.UserProfile

// Bound reference to InviteFriendsViewModel.onAddFriend
internal class AddFriendFunction(
    private val receiver: InviteFriendsViewModel,
) : (UserProfile) -> Unit {
    override fun invoke(userProfile: UserProfile) {
        receiver.onAddFriend(userProfile)
    }
}
