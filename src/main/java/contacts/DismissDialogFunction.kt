/*
 * Lets a view model serve as a no-argument callback, forwarding each call.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onDismissDialog
internal class DismissDialogFunction(
    private val receiver: InviteFriendsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onDismissDialog()
    }
}
