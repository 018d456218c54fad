/*
 * Lets a view model act as a no-argument callback, forwarding each call.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onSharedToPhoneNumber
internal class SharedToPhoneFunction(
    private val receiver: InviteFriendsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onSharedToPhoneNumber()
    }
}
