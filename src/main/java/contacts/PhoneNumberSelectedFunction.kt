/*
 * Lets a view model act as a two-argument callback, passing the chosen number and its contact
 * through in that order.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onPhoneNumberSelected
internal class PhoneNumberSelectedFunction(
    private val receiver: InviteFriendsViewModel,
) : (String, UiContact) -> Unit {
    override fun invoke(phoneNumber: String, contact: UiContact) {
        receiver.onPhoneNumberSelected(phoneNumber, contact)
    }
}
