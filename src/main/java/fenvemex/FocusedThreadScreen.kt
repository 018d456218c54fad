/*
 * Shows one direct message thread as a full screen: a scaffold with a back-button toolbar around
 * DirectMessageThreadContent. The caller owns all state (the message text, thread state and
 * message list) and all callbacks, and this function only forwards them. The thread's loading
 * state is read from state, and other inputs to the content are fixed here.
 */
package fenvemex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.text.input.TextFieldState
import app.hallow.android.R
import components.CenteredToolbarWithBackButton as BackButtonTopBar
import components.HallowScaffold

/**
 * Some content slots get fixed values: false, DmRequestState.NONE and four empty lambdas, so those
 * callbacks do nothing on this screen.
 */
@Composable
fun FocusedThreadScreen(
  messageText: TextFieldState,
  state: DirectMessageThreadState,
  messages: List<ChatMessage>,
  isInitialLoad: Boolean,
  isEnabled: Boolean,
  showAdminOnlyMessage: Boolean,
  canSend: Boolean,
  onLoad: () -> Unit,
  loadMore: () -> Unit,
  onBackClick: () -> Unit,
  onSendClick: () -> Unit,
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
  onCancelReply: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The system back gesture calls the same onBackClick as the toolbar button, so both ways of
  // going back act the same.
  BackHandler { onBackClick() }
  // The navigation bar inset is applied to the scaffold as a whole. The content then takes the
  // scaffold's own padding first and the keyboard inset after it, which keeps the input above the
  // keyboard.
  HallowScaffold(
    modifier = modifier.navigationBarsPadding(),
    topBar = {
      BackButtonTopBar(onBackClicked = onBackClick)
    },
    content = {
      // Arguments are passed in the order of DirectMessageThreadContent's parameters; onLoad fills two of them.
      DirectMessageThreadContent(
        messageText,
        stringResource(R.string.direct_messages_thread_message_placeholder),
        messages,
        state,
        isInitialLoad,
        isEnabled,
        showAdminOnlyMessage,
        canSend,
        state.loadingState,
        false,
        DmRequestState.NONE,
        loadMore,
        onSendClick,
        onLoad,
        onLoad,
        onKeyboardShownOnFirstLoad,
        onLinkClick,
        onMessageLongClick,
        onMessageProfilePicClick,
        onPrayerClick,
        onCollectionClick,
        onChallengeClick,
        onCommunityChallengeClick,
        onReactionClick,
        onViewAllReactionsClick,
        {},
        onCancelReply,
        {},
        {},
        {},
        Modifier
          .padding(it)
          .fillMaxWidth()
          .imePadding(),
      )
    }
  )
}
