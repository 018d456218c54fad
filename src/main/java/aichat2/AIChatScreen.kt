/*
 * Renders the AI chat as composables driven by one AIChatScreenState and one action callback.
 * AIChatScreen builds that callback around the view model, collects the view model's effects, and
 * places the chat inside a push drawer whose side panel lists past chats. The chat column splits
 * the messages into exchanges, each opened by a user message, and renders each exchange through
 * ChatMessageItemContent with the bubble and reply composables below. Taps, long presses,
 * scrolling and size changes go back as ChatAction values through onAction.
 */
package aichat2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.hallowai.HallowAIChatMessage
import components.HallowIcons
import components.HallowPushDrawer
import components.InfiniteLazyColumn
import components.rememberHallowPushDrawerState
import di2.LocalViewModelFactory
import theme.HallowTheme

/**
 * The AI chat: the conversation with its input, the past chats in a push drawer (not in search
 * mode), and the message, past-chat and delete dialogs. Effects of the view model run through
 * AIChatEffectHandler.
 */
@Composable
fun AIChatScreen(
    onRequestClose: () -> Unit,
    onRequestIntercom: () -> Unit,
    onHandleDeeplink: (Deeplink) -> Unit,
    onRequestRenameDialog: (RenameChatDialogParams) -> Unit,
    isForCommuteTool: Boolean,
    viewModel: AIChatViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val state = viewModel.state
    // Remembered per view model, so every lambda below that captures onAction keeps the same
    // dispatcher across recompositions; a new one is built only for a new view model.
    val onAction: (ChatAction) -> Unit = remember(viewModel) { ChatActionDispatcher(viewModel) }
    val context = LocalContext.current
    val drawerState = rememberHallowPushDrawerState()

    LaunchedEffect(viewModel) {
        // Keyed on the view model, so effects are collected for as long as the screen is composed
        // and collection restarts for a new view model; the handler also gets the drawer state, so
        // effects can act on the drawer.
        viewModel.effects.collect(AIChatEffectHandler(onRequestClose, context, onRequestIntercom, onHandleDeeplink, drawerState))
    }

    // Swipe gestures are off in search mode; the navigation button, which then shows a back icon,
    // still sends OnNavigationClickAction.
    HallowPushDrawer(
        drawerState = drawerState,
        drawerContent = { showAssistantMessage(state, onAction) },
        gesturesEnabled = !state.isSearchMode,
    ) {
        // The commute-tool entry passes focusInput, so the message field takes focus as soon as
        // the chat appears.
        aiDrawerContentWithDefaults(state, onAction, focusInput = isForCommuteTool)
    }

    // The dialog is shown for as long as a message is selected; copying sends the copy action
    // first and then the dismiss action, which closes the dialog.
    state.selectedMessage?.let { message ->
        AIChatMessageDialog(
            messageContent = message,
            onDismiss = { onAction(ChatAction.DismissSelectedMessageAction) },
            onCopy = {
                onAction(ChatAction.CopyMessageAction(message))
                onAction(ChatAction.DismissSelectedMessageAction)
            },
        )
    }

    val conversation = state.conversationToEdit
    if (conversation != null) {
        when (state.conversationDialog) {
            // A conversation dialog needs both a conversation to edit and a dialog kind; with NONE
            // nothing is drawn even when a conversation is set. Rename hands over to the caller's
            // own dialog, whose cancel and rename report back here. The options dialog's delete
            // only sends OnDeleteConversationAction; DeleteConversationAction comes from the
            // CONFIRM dialog's button alone.
            AIChatScreenState.ConversationDialog.OPTIONS -> PastChatFocusDialog(
                title = conversation.title,
                onDismiss = { onAction(ChatAction.DismissDialogAction) },
                onRename = {
                    onRequestRenameDialog(
                        RenameChatDialogParams(
                            title = conversation.title,
                            cancel = { onAction(ChatAction.DismissDialogAction) },
                            onRename = { onAction(ChatAction.RenameConversationAction(it, conversation)) },
                        )
                    )
                },
                onDelete = { onAction(ChatAction.OnDeleteConversationAction(conversation)) },
            )
            AIChatScreenState.ConversationDialog.CONFIRM -> AlertDialog(
                onDismissRequest = { onAction(ChatAction.DismissDialogAction) },
                title = { Text(stringResource(R.string.hallow_ai_delete_chat_confirm)) },
                text = { Text(conversation.title) },
                confirmButton = {
                    TextButton(onClick = { onAction(ChatAction.DeleteConversationAction(conversation)) }) {
                        Text(stringResource(R.string.general_word_delete), color = HallowTheme.colors.error)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { onAction(ChatAction.DismissDialogAction) }) {
                        Text(stringResource(R.string.general_word_cancel))
                    }
                },
            )
            AIChatScreenState.ConversationDialog.NONE -> Unit
        }
    }
}

/**
 * The chat itself: top bar (past chats, title, new chat), the messages grouped by exchange, the
 * suggested prompts of an empty chat, and the input with send or stop.
 */
@Composable
fun aiDrawerContentWithDefaults(
    state: AIChatScreenState,
    onAction: (ChatAction) -> Unit,
    focusInput: Boolean = false,
) {
    // Regrouped only when the messages list changes (keys are compared by equality), not on every
    // recomposition.
    val groups = remember(state.messages) { groupMessages(state.messages) }
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // Set from the list's measured size and handed to the item content, so each item can size
    // itself against the visible height.
    val containerHeight = remember { mutableStateOf(0.dp) }
    val spacing = 16f
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(listState) {
        // Emits whenever the first visible item or its scroll offset changes, and each pair goes
        // to a new VisibleRangeCollector built around onAction.
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { VisibleRangeCollector(onAction)(it) }
    }
    LaunchedEffect(groups.size) {
        // groups is a plain list rather than snapshot state, so this flow emits once per launch;
        // since the effect is keyed on groups.size, the collector runs once each time the number
        // of exchanges changes.
        snapshotFlow { groups.isNotEmpty() }.collect(ScrollOnReadyCollector(density, listState))
    }
    // Requested once, when the chat enters composition with focusInput set; the focus requester is
    // attached to the text field below.
    if (focusInput) LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Column(modifier = Modifier.fillMaxSize().background(HallowTheme.colors.background).imePadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = HallowTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { onAction(ChatAction.OnNavigationClickAction) }) {
                Icon(
                    painter = painterResource(if (state.isSearchMode) HallowIcons.back else HallowIcons.chat),
                    contentDescription = stringResource(R.string.hallow_ai_chats),
                    tint = HallowTheme.colors.textPrimary,
                )
            }
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center) {
                AIChatScreenComposables.askHalloTitle()
            }
            IconButton(onClick = { onAction(ChatAction.NewChatAction) }) {
                Icon(
                    painter = painterResource(HallowIcons.plus),
                    contentDescription = stringResource(R.string.hallow_ai_new_chat),
                    tint = HallowTheme.colors.textPrimary,
                )
            }
        }

        LazyColumn(
            state = listState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged {
                    // The height is stored in dp for the items and also sent to the view model in
                    // raw pixels.
                    containerHeight.value = with(density) { it.height.toDp() }
                    onAction(ChatAction.OnViewportHeightChangedAction(it.height.toFloat()))
                }
                .padding(horizontal = HallowTheme.spacing.medium),
        ) {
            // Before past messages load, only the placeholder is shown; the suggested prompts
            // appear only once they have loaded and there is no exchange. The message items below
            // are added in either case.
            if (!state.pastMessagesLoaded) {
                item { renderPlaceholder(state) }
            } else if (groups.isEmpty()) {
                items(state.searchSuggestions.size) { index ->
                    val suggestion = state.searchSuggestions[index]
                    Text(
                        text = suggestion,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onAction(ChatAction.SendSuggestedAction(suggestion)) }
                            .padding(vertical = HallowTheme.spacing.small),
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.body,
                    )
                }
            }
            // Built on every recomposition from the current groups, spacing and state; each item
            // calls it with its own index.
            val content = ChatMessageItemContent(groups, groups, spacing, containerHeight, onAction, state)
            // Keyed by each exchange's uuid, so the list keeps an item's identity and scroll
            // position when exchanges are added.
            items(groups.size, key = { groups[it].uuid }) { index -> content(this, index) }
            // A failure before any reply has no assistant message to show it under.
            if (state.error != null && groups.lastOrNull()?.messages?.size == 1) {
                item { ErrorText() }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(HallowTheme.spacing.medium)
                .background(HallowTheme.colors.chatBubble, HallowTheme.shapes.large)
                .padding(horizontal = HallowTheme.spacing.medium, vertical = HallowTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.weight(1f)) {
                // The hint sits behind the field in the same Box and is drawn only while the field
                // is empty, so it vanishes with the first character.
                if (state.messageText.text.isEmpty()) {
                    Text(
                        text = stringResource(R.string.hallow_ai_message_hint),
                        color = HallowTheme.colors.textSecondary,
                        style = HallowTheme.typography.body,
                    )
                }
                BasicTextField(
                    state = state.messageText,
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
                    cursorBrush = SolidColor(HallowTheme.colors.textPrimary),
                )
            }
            // While a request is sending or a reply is streaming, the button becomes a stop button
            // that sends CancelChatAction instead of SendAction.
            val busy = state.loadingState == AIChatScreenState.LoadingState.SENDING ||
                state.loadingState == AIChatScreenState.LoadingState.STREAMING
            IconButton(onClick = { onAction(if (busy) ChatAction.CancelChatAction else ChatAction.SendAction) }) {
                Icon(
                    painter = painterResource(if (busy) HallowIcons.close else HallowIcons.send),
                    contentDescription = stringResource(R.string.hallow_ai_send),
                    tint = HallowTheme.colors.textPrimary,
                )
            }
        }
    }
}

/**
 * The past-chats drawer: the signed-up user's conversations, paged; otherwise a prompt to sign
 * up. Feedback and about at the bottom.
 */
@Composable
fun showAssistantMessage(
    state: AIChatScreenState,
    onAction: (ChatAction) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().background(HallowTheme.colors.background).padding(vertical = HallowTheme.spacing.medium),
    ) {
        Row(modifier = Modifier.padding(horizontal = HallowTheme.spacing.medium)) { AIChatScreenComposables.chatsTitle() }
        // The paged history appears only for users who have signed up. Otherwise a sign-up prompt
        // fills the free height, which keeps feedback and about at the bottom.
        if (state.hasSignedUp) {
            // Built once per composition from the current past conversations; each item is keyed
            // by conversation id, and reaching the end of the list sends LoadMoreAction.
            val item = ConversationListItem(state.pastConversations, onAction, context)
            InfiniteLazyColumn(
                loadMoreData = { onAction(ChatAction.LoadMoreAction) },
                infiniteScrollState = state.infiniteScrollState,
                modifier = Modifier.weight(1f),
            ) {
                items(state.pastConversations.size, key = { state.pastConversations[it].id }) { index -> item(this, index) }
            }
        } else {
            Text(
                text = stringResource(R.string.hallow_ai_sign_up_for_history),
                modifier = Modifier
                    .weight(1f)
                    .clickable { onAction(ChatAction.SignUpOrLoginInAction) }
                    .padding(HallowTheme.spacing.medium),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body,
            )
        }
        TextButton(onClick = { onAction(ChatAction.OnFeedbackAction) }) {
            Text(stringResource(R.string.hallow_ai_feedback), color = HallowTheme.colors.textPrimary)
        }
        TextButton(onClick = { onAction(ChatAction.OnSupportAction) }) {
            Text(stringResource(R.string.hallow_ai_about), color = HallowTheme.colors.textPrimary)
        }
    }
}

/** The user's message bubble; a long press opens the message dialog. */
@Composable
fun renderMessageSection(
    message: HallowAIChatMessage,
    onAction: (ChatAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.End) {
        Text(
            text = message.content,
            modifier = Modifier
                .background(HallowTheme.colors.chatBubble, HallowTheme.shapes.medium)
                .combinedClickable(onClick = {}, onLongClick = { onAction(ChatAction.SelectMessageAction(message.content)) })
                .padding(HallowTheme.spacing.medium),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.body,
        )
    }
}

/**
 * The assistant's reply with its recommendations; once it has finished streaming, copy and share.
 * On the last exchange, the error of a failed stream and the suggested prompts follow it.
 */
@Composable
fun renderAssistantMessage(
    message: HallowAIChatMessage,
    isLast: Boolean,
    isStreaming: Boolean,
    error: Throwable?,
    suggestions: List<String>,
    onAction: (ChatAction) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small)) {
        // Recommendations follow the reply text, one tappable card each, and a card shows its
        // description only when it is not empty.
        Text(text = message.content, color = AssistantTextColor(), style = HallowTheme.typography.body)
        message.recommendations.forEach { recommendation ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(HallowTheme.colors.chatBubble, HallowTheme.shapes.medium)
                    .clickable { onAction(ChatAction.OnRecommendationClickAction(recommendation)) }
                    .padding(HallowTheme.spacing.medium),
            ) {
                Text(recommendation.title, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.subtitle)
                if (recommendation.description.isNotEmpty()) {
                    Text(recommendation.description, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.caption)
                }
            }
        }
        // Copy and share are hidden only on the last reply while it streams; every earlier reply
        // keeps them.
        if (!(isLast && isStreaming)) {
            Row {
                IconButton(onClick = { onAction(ChatAction.CopyMessageAction(message.content)) }) {
                    Icon(painterResource(HallowIcons.copy), stringResource(R.string.general_word_copy_action), Modifier.size(20.dp), HallowTheme.colors.textSecondary)
                }
                IconButton(onClick = { onAction(ChatAction.ShareMessageAction(message.content)) }) {
                    Icon(painterResource(HallowIcons.share), stringResource(R.string.general_word_share), Modifier.size(20.dp), HallowTheme.colors.textSecondary)
                }
            }
        }
        // The error is shown under the last reply alone, so an older failed exchange shows nothing
        // once a new one follows.
        if (isLast && error != null) ErrorText()
        // Suggested prompts wait until the last reply has finished streaming, so none can be sent
        // in the middle of a reply.
        if (isLast && !isStreaming) {
            suggestions.forEach { suggestion ->
                Text(
                    text = suggestion,
                    modifier = Modifier.clickable { onAction(ChatAction.SendSuggestedAction(suggestion)) },
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.body,
                )
            }
        }
    }
}

/** Shown while a reply is awaited or past messages load. */
@Composable
fun renderPlaceholder(state: AIChatScreenState) {
    // A 24 dp spinner in the assistant's text colour; the state passed in is not read.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = HallowTheme.spacing.small)) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AssistantTextColor())
    }
}

/**
 * A generic failure message in the error colour; callers decide whether to show it from whether an
 * error is set, and the error's details are not shown.
 */
@Composable
private fun ErrorText() {
    Text(
        text = stringResource(R.string.general_something_went_wrong_phrase),
        color = HallowTheme.colors.error,
        style = HallowTheme.typography.caption,
    )
}

/** Each user message opens an exchange; the replies that follow belong to it. */
private fun groupMessages(messages: List<HallowAIChatMessage>): List<MessageGroup> {
    // Trace: assistant A, user U1, assistant R1, assistant R2, user U2 gives [A], [U1, R1, R2],
    // [U2]. A leading non-user message still opens a group, because the list of groups is empty
    // when it arrives.
    val groups = mutableListOf<MutableList<HallowAIChatMessage>>()
    for (message in messages) {
        if (message.role == HallowAIChatMessage.Role.USER || groups.isEmpty()) groups.add(mutableListOf(message))
        else groups.last().add(message)
    }
    // Each list of messages is wrapped in a MessageGroup, which supplies the uuid the lazy list
    // uses as its key.
    return groups.map { MessageGroup(it) }
}
