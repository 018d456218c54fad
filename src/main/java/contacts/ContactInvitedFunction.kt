/*
 * Lets a view model serve as a UiContact callback, passing each call through unchanged.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onContactInvited
internal class ContactInvitedFunction(
    private val receiver: InviteFriendsViewModel,
) : (UiContact) -> Unit {
    override fun invoke(contact: UiContact) {
        receiver.onContactInvited(contact)
    }
}
