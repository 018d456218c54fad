package app.messaging.selectrecipients

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.navigation.DirectMessageThreadRoute
import app.hallow.android.utilities.debounceAction
import navhelpers.popAndNavigate
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import transitions.applySlideTransitions

/**
 * Recipient picker shown with the navigation bar hidden; Done opens the matching message thread.
 */
class DirectMessageSelectRecipientsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel by viewModels<SelectRecipientsViewModel>()
    private val navigateToThreadAction = debounceAction { navigateToThread() }

    @Composable
    override fun renderContent() {
        val state = viewModel.state
        DirectMessagesSelectRecipientsScreen(
            state = state,
            onNavigateBack = ::popBackStack,
            onSearchUpdated = viewModel::onSearch,
            onSelectRecipient = viewModel::onResultSelected,
            onHighlightRecipient = viewModel::onRecipientSelected,
            onDone = navigateToThreadAction,
            onBackspace = viewModel::onBackspace,
            onEnter = viewModel::onDeleteHighlightedOption,
            onJumpToTop = viewModel::onScrollToBottom,
            onLoadSuggestions = viewModel::onLoad
        )
    }

    private fun navigateToThread() {
        // One recipient opens a thread with that user; several open a group thread.
        val route = if (viewModel.state.selectedRecipientIds.size == 1) {
            // Assumes selectedRecipients holds that one profile; first() throws if the list is
            // empty.
            val profile = viewModel.state.selectedRecipients.first()
            DirectMessageThreadRoute(
                recipientUserId = profile.id,
                recipientName = profile.fullName,
                channelImageUrl = profile.imageUrl,
                showKeyboardOnOpen = true
            )
        } else {
            // Zero selected IDs also reach this branch, giving a route with an empty recipient
            // list.
            DirectMessageThreadRoute(
                recipientUserIds = viewModel.state.selectedRecipientIds,
                showKeyboardOnOpen = true
            )
        }
        // Both branches build a route that opens with the keyboard showing.
        findNavController().popAndNavigate(route) { applySlideTransitions() }
    }
}
