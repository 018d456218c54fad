/*
 * Lets a view model act as a no-argument callback, forwarding each invocation unchanged.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onContactsPermissionGranted
internal class OnPermissionGrantedFunction(
    private val receiver: InviteFriendsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onContactsPermissionGranted()
    }
}
