/*
 * Lets a view model act as a UserProfile callback, forwarding each call without adding any logic.
 */
package contacts

import app.hallow.android.models.community.UserProfile

// Bound reference to InviteFriendsViewModel.onRequestedClick
internal class RequestedClickFunction(
    private val receiver: InviteFriendsViewModel,
) : (UserProfile) -> Unit {
    override fun invoke(userProfile: UserProfile) {
        receiver.onRequestedClick(userProfile)
    }
}
