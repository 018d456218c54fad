/*
 * Lets a view model act as a String callback, passing each search query through.
 */
package contacts

// Bound reference to InviteFriendsViewModel.onSearch
internal class OnSearchFunction(
    private val receiver: InviteFriendsViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        receiver.onSearch(query)
    }
}
