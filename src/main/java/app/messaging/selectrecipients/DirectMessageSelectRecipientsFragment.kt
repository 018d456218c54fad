/*
 * Hosts the screen for choosing direct-message recipients, feeding the view model's state into the
 * composable and routing each user action to a view-model method. Continue runs a debounced
 * navigation that reads the current selection and opens a thread route with slide transitions.
 */
package app.messaging.selectrecipients

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.navigation.DirectMessageThreadRoute
import app.hallow.android.utilities.debounceAction
import adapters.navigateWithBuilder
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import navigation2.applySlideTransitions

class DirectMessageSelectRecipientsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel by viewModels<SelectRecipientsViewModel>()
    /**
     * The screen receives this debounceAction wrapper as onContinueClick, never navigateToThread
     * directly.
     */
    private val navigateToThreadAction = debounceAction { navigateToThread() }

    @Composable
    override fun Compose() {
        val state = viewModel.getState()
        DirectMessagesSelectRecipientsScreen(
            state = state,
            onCloseClicked = ::popBackStack,
            onSearch = viewModel::search,
            onResultSelected = viewModel::toggleRecipient,
            onRecipientSelected = viewModel::highlightRecipient,
            onContinueClick = navigateToThreadAction,
            onBackspace = viewModel::handleBackspace,
            onDeleteHighlightedOption = viewModel::confirmHighlightedRecipient,
            onScrollToBottom = viewModel::resetSearch,
            onLoad = viewModel::loadSuggestions
        )
    }

    /**
     * Reads state again at click time rather than using the composed snapshot, so it sees the
     * latest toggles.
     */
    private fun navigateToThread() {
        // One recipient opens a thread with that user; several open a group thread.
        val route = if (viewModel.getState().selectedRecipientIds.size == 1) {
            // selectedRecipients must be non-empty here, since first() throws otherwise.
            val profile = viewModel.getState().selectedRecipients.first()
            DirectMessageThreadRoute(
                recipientUserId = profile.id,
                channelName = profile.fullName,
                channelImageUrl = profile.imageUrl,
                showKeyboardOnOpen = true
            )
        } else {
            // A selection of zero ids also reaches this branch and passes an empty list.
            DirectMessageThreadRoute(
                recipientUserIds = viewModel.getState().selectedRecipientIds,
                showKeyboardOnOpen = true
            )
        }
        findNavController().navigateWithBuilder(route) { applySlideTransitions() }
    }
}
