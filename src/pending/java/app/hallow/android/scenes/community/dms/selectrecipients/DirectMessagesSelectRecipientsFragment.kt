/*
 * Lets the user search for direct message recipients, pick them, and then open a chat with them.
 * The view model holds the state and takes the search, selection, backspace, scrolling and loading
 * callbacks. The fragment only pops back and builds the chat navigation action from the current
 * selection.
 */
package app.hallow.android.scenes.community.dms.selectrecipients

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.utilities.debounceValue
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import directions.ChatNavigation
import navigation.navigateTo
import recipients.DirectMessagesSelectRecipients
import recipients.DirectMessagesSelectRecipientsViewModel

class DirectMessagesSelectRecipientsFragment : BaseFragment(visibility = SceneVisibility.HIDDEN) {

    private val viewModel: DirectMessagesSelectRecipientsViewModel by viewModels()

    @Composable
    override fun Content() {
        DirectMessagesSelectRecipients(
            state = viewModel.state,
            onBack = ::popBackStack,
            onSearch = viewModel::onSearch,
            onResultSelected = viewModel::onResultSelected,
            onRecipientSelected = viewModel::onRecipientSelected,
            onBackspace = viewModel::onBackspace,
            onDeleteHighlightedOption = viewModel::onDeleteHighlightedOption,
            onScrollToBottom = viewModel::onScrollToBottom,
            onLoad = viewModel::onLoad,
            onCreateChat = onCreateChat,
        )
    }

    // A single recipient opens a chat with that user, several open a chat with all selected ids.
    private val onCreateChat = debounceValue(this) {
        // With exactly one selected id, selectedRecipients must hold at least one entry, because
        // first throws on an empty list. That recipient's name, image and id then set up a
        // one-to-one chat.
        val action = if (viewModel.state.selectedUserIds.size == 1) {
            val recipient = viewModel.state.selectedRecipients.first()
            ChatNavigation.actionToChat(
                title = recipient.fullName,
                imageUrl = recipient.imageUrl,
                joinMessage = true,
                otherUserId = recipient.id,
            )
        } else {
            // Any other count, such as three ids or none, takes this branch and passes the ids as
            // a list with no title or image.
            val selectedUserIds = viewModel.state.selectedUserIds.toList()
            ChatNavigation.actionToChat(
                joinMessage = true,
                chatUserIds = selectedUserIds,
            )
        }

        findNavController().navigateTo(action)
    }
}
