/*
 * Turns a view model into a no-argument callback that forwards each call.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onLoad
internal class LoadFunction(
    private val receiver: InviteFriendsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onLoad()
    }
}
