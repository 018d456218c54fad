/*
 * Shows a direct-message thread as a column with a state-dependent body above a text field area.
 * The body switches on the load state and always gets the same weighted modifier, so the text
 * field area keeps its place at the bottom in every state. Loading starts once through the onLoad
 * callback, and a retry is offered only after a failure.
 */
package fenvemex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import components.FailedToLoadContent
import theme.HallowTheme

/**
 * Thread content: calls [onLoad] once, then shows the body for the current [loadingState]
 * (progress indicator, failure message, message list or empty state) above the text field area.
 */
@Composable
fun DirectMessageThreadContent(
    messageText: TextFieldState,
    textFieldHint: String,
    messages: List<ChatMessage>,
    state: DirectMessageThreadState,
    isInitialLoad: Boolean,
    isEnabled: Boolean,
    showAdminOnlyMessage: Boolean,
    canSend: Boolean,
    loadingState: LoadState,
    isRefreshing: Boolean,
    dmRequestState: DmRequestState,
    loadMore: () -> Unit,
    onSendClick: () -> Unit,
    onRetry: () -> Unit,
    onLoad: () -> Unit,
    onKeyboardShownOnFirstLoad: () -> Unit,
    onLinkClick: OnLinkClick,
    onMessageLongClick: OnMessageLongClick,
    onMessageProfilePicClick: OnMessageProfilePicClick,
    onPrayerClick: OnPrayerClick,
    onCollectionClick: OnCollectionClick,
    onChallengeClick: OnChallengeClick,
    onCommunityChallengeClick: OnCommunityChallengeClick,
    onReactionClick: OnReactionClick,
    onViewAllReactionsClick: OnViewAllReactionsClick,
    onViewThreadClick: OnViewThreadClick,
    onCancelReply: () -> Unit,
    onReplyToMessageClick: OnReplyToMessage,
    onRemoveContentToShare: () -> Unit,
    actionsSection: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {

    // Keyed on Unit, this runs once when the composable enters composition and not on
    // recomposition. It calls the onLoad captured at that first composition, and runs again only
    // if the composable leaves composition and returns.
    LaunchedEffect(Unit) {
        onLoad()
    }

    Column(modifier = modifier) {
        // weight(1f) gives the body whatever height the Column has left after the text field area
        // is measured. Every branch below uses this modifier, so the text field does not move when
        // the state changes.
        val contentModifier = Modifier
            .weight(1f)
            .fillMaxWidth()

        when (loadingState) {

            // wrapContentSize lets the indicator keep its own size and centers it inside the
            // weighted area instead of stretching it.
            LoadState.LOADING -> CircularProgressIndicator(
                modifier = contentModifier.wrapContentSize(),
                color = HallowTheme.colors.progressIndicator
            )

            // The retry callback becomes the failure view's action, so a new load starts only when
            // the user asks for it.
            LoadState.FAILED_TO_LOAD -> FailedToLoadContent(
                onAction = onRetry,
                modifier = contentModifier.wrapContentSize(),
                title = stringResource(R.string.direct_messages_failed_to_load_text)
            )

            // UNLOADED still fills the weighted space with a blank Box. The empty-state view appears
            // only for LOADED with an empty list.
            LoadState.UNLOADED -> Box(modifier = contentModifier)

            // A finished load with no messages shows the empty state instead of an empty list.
            LoadState.LOADED -> if (messages.isEmpty()) {
                showEmptyState(modifier = contentModifier)
            } else {
                MessagesList(
                    messages = messages,
                    threadState = state,
                    isInitialLoad = isInitialLoad,
                    isRefreshing = isRefreshing,
                    onLoadMore = loadMore,
                    onLinkClick = onLinkClick,
                    onMessageLongClick = onMessageLongClick,
                    onMessageProfilePicClick = onMessageProfilePicClick,
                    onPrayerClick = onPrayerClick,
                    onCollectionClick = onCollectionClick,
                    onChallengeClick = onChallengeClick,
                    onCommunityChallengeClick = onCommunityChallengeClick,
                    onReactionClick = onReactionClick,
                    onViewAllReactionsClick = onViewAllReactionsClick,
                    onViewThreadClick = onViewThreadClick,
                    onReplyToMessageClick = onReplyToMessageClick,
                    modifier = contentModifier
                )
            }
        }

        // Arguments are passed by position, and several share a type: three Booleans and four ()
        // -> Unit callbacks. Reordering them here or in TextFieldArea still compiles but silently
        // swaps behaviour.
        TextFieldArea(
            messageText,
            textFieldHint,
            state,
            isEnabled,
            showAdminOnlyMessage,
            canSend,
            loadingState,
            dmRequestState,
            onSendClick,
            onKeyboardShownOnFirstLoad,
            onCancelReply,
            onRemoveContentToShare,
            actionsSection,
        )

    }
}
