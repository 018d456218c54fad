/*
 * Renders the contact row for one lazy-list index, marking it invited when its id is in the screen
 * state's invitedContactIds and passing the invite callback through.
 */
package contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Item content for the contact rows in LazyListScope.items
class ContactItemsRenderer(
    private val contacts: List<UiContact>,
    private val state: SuggestedFriendsAndContactsScreenState,
    private val onInvite: (UiContact) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within contacts' bounds, or the lookup throws.
        val contact = contacts[index]
        ContactRow(
            contact = contact,
            isInvited = state.invitedContactIds.contains(contact.id),
            onInvite = onInvite,
        )
    }
}
