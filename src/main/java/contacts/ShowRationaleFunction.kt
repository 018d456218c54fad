/*
 * Lets a view model act as a no-argument callback that forwards every invocation.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onShowPermissionRationaleDialog
internal class ShowRationaleFunction(
    private val receiver: InviteFriendsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onShowPermissionRationaleDialog()
    }
}
