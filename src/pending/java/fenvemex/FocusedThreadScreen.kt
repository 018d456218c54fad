package fenvemex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.hallow.android.R
import app.hallow.android.models.directmessages.ChatMessage
import components.CenteredToolbarWithBackButton as BackButtonTopBar
import components.HallowScaffold

/**
 * Shows one thread using the shared thread content with ThreadMode.NONE, a false flag, default
 * display options and no-op handlers for three callbacks. Only the callbacks listed here reach the
 * caller.
 */
@Composable
fun FocusedThreadScreen(
  messageText: TextFieldValue,
  state: DirectMessageThreadState,
  messages: List<ChatMessage>,
  isLoading: Boolean,
  canLoadMore: Boolean,
  isSending: Boolean,
  showKeyboard: Boolean,
  onLoad: () -> Unit,
  loadMore: () -> Unit,
  onBackClick: () -> Unit,
  onSendClick: () -> Unit,
  onKeyboardShownOnFirstLoad: () -> Unit,
  onLinkClick: (String) -> Unit,
  onMessageLongClick: (ChatMessage) -> Unit,
  onMessageProfilePicClick: (ChatMessage) -> Unit,
  onPrayerClick: (Int) -> Unit,
  onCollectionClick: (Int) -> Unit,
  onChallengeClick: (Int) -> Unit,
  onCommunityChallengeClick: (Int) -> Unit,
  onReactionClick: (String, ChatMessage, Boolean) -> Unit,
  onViewAllReactionsClick: (ChatMessage) -> Unit,
  onCancelReply: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Sends the system back gesture to the same onBackClick as the top bar button, so both ways out
  // go through one handler.
  BackHandler { onBackClick() }
  // Navigation bar padding on the scaffold, plus the scaffold padding and imePadding on the
  // content, keep the input above the system bars and the keyboard.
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
        isLoading,
        canLoadMore,
        isSending,
        showKeyboard,
        state.threadInfo,
        false,
        ThreadMode.NONE,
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
        { _, _ -> },
        onCancelReply,
        {},
        {},
        ThreadDisplayOptions.default(),
        Modifier
          .padding(it)
          .fillMaxWidth()
          .imePadding(),
      )
    }
  )
}
