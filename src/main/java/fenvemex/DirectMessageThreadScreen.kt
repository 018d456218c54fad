/*
 * Renders a chat thread screen in Compose from one caller-owned state object, forwarding every
 * user event to a callback and keeping no state of its own. A scaffold shows the top bar and the
 * main conversation. A focused sub-thread is layered over it inside the same Box and animates in
 * whenever state.focusedThreadState is non-null. Dialogs are composed after the Box. Two effects
 * send the user back when the request is blocked or deleted or the channel has been left. Separate
 * TextFieldState objects keep the main composer's draft apart from the focused thread's draft.
 */
package fenvemex

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import androidx.compose.foundation.text.input.TextFieldState
import components.HallowScaffold as AppScaffold

/**
 * Only wires the parameters together, so any change in behaviour comes from a new state or from
 * the callbacks. Several parameters share one callback type, such as onLoad, onCloseFocusedThread
 * and onLoadThread, so passing one in the wrong slot still compiles.
 */
@Composable
fun DirectMessageThreadScreen(
    messageText: TextFieldState,
    focusedThreadMessageText: TextFieldState,
    state: DirectMessageThreadScreenState,
    onLoad: OnLoad,
    loadMore: LoadMore,
    onBackClick: OnBackClick,
    onOverflowClick: OnOverflowClick,
    onDismissDialog: OnDismissDialog,
    onToggleChatNotifications: OnToggleChatNotifications,
    onProfileClick: OnNavigateToProfile,
    onSendClick: OnSendClick,
    onKeyboardShownOnFirstLoad: OnKeyboardShownOnFirstLoad,
    onBlockRequest: OnBlockProfile,
    onBlockConfirmed: OnBlockProfileConfirmed,
    onAcceptRequest: OnAcceptConversationRequest,
    onDeleteRequest: OnDeleteConversationRequest,
    onDeleteConfirmed: OnDeleteConfirmed,
    onCancelReply: OnCancelReply,
    onMembersClick: OnMembersClick,
    onLeaveClick: OnLeaveConversation,
    onLinkClick: OnLinkClick,
    onMessageLongClick: OnMessageLongClick,
    onMessageProfilePicClick: OnMessageProfilePicClick,
    onPrayerClick: OnPrayerClick,
    onCollectionClick: OnCollectionClick,
    onChallengeClick: OnChallengeClick,
    onCommunityChallengeClick: OnCommunityChallengeClick,
    onDeleteMessage: OnDeleteMessage,
    onReportMessage: OnReportMessage,
    onReactionClick: OnReactionClick,
    onViewAllReactionsClick: OnViewAllReactionsClick,
    onShareContent: OnShareContent,
    onReplyToMessage: OnReplyToMessage,
    onViewThreadClick: OnViewThreadClick,
    onCloseFocusedThread: OnLoad,
    loadMoreForThread: LoadMore,
    onLoadThread: OnLoad,
    onSendThreadMessageClick: OnSendClick,
    onCancelThreadReply: OnCancelThreadReply,
    onUnblockProfile: OnUnblockProfile,
    onUnblockConfirmed: OnUnblockProfileConfirmed,
    onBlockProfile: OnBlockProfile,
    onReportProfile: OnReportProfile,
    onRemoveContentToShare: OnDismissDialog,
    modifier: Modifier = Modifier,
) {
    // Keyed on dmRequestState, so the body runs on first composition and again only when that
    // value changes, not on every recomposition.
    LaunchedEffect(state.dmRequestState) {
        // Only BLOCKED and DELETED leave the screen. Any other request state keeps it open.
        if (state.dmRequestState == DmRequestState.BLOCKED || state.dmRequestState == DmRequestState.DELETED) {
            onBackClick()
        }
    }

    // Keyed on the flag, so it runs at first composition and each time the flag flips. Only the
    // flip to true navigates back.
    LaunchedEffect(state.hasLeftChannel) {
        if (state.hasLeftChannel) {
            onBackClick()
        }
    }

    // Sends system back presses to the same callback as the top bar's back action.
    BackHandler { onBackClick() }

    // Box stacks its children in order, so the animated overlay below draws on top of the
    // scaffold. The system bar padding applies to both.
    Box(modifier = modifier.systemBarsPadding()) {
        // The input is disabled until isThreadLoadedWithoutRequest is true, and isInitialLoad is
        // true while the channel is unavailable. Pull-to-refresh is fixed off. onLoad serves as
        // both the first load and the retry action.
        AppScaffold(
            topBar = {
                ThreadScreenTopBar(
                    state = state,
                    onBack = onBackClick,
                    onMoreClick = onOverflowClick,
                    onTitleClick = onProfileClick,
                )
            },
            content = { innerPadding ->
                DirectMessageThreadContent(
                    messageText = messageText,
                    textFieldHint = stringResource(R.string.direct_messages_message_placeholder),
                    messages = state.allMessages,
                    state = state.threadState,
                    isInitialLoad = !state.isChannelAvailable,
                    isEnabled = state.isThreadLoadedWithoutRequest,
                    showAdminOnlyMessage = state.isAdminOnlyMessages,
                    canSend = state.isChannelAdmin,
                    loadingState = state.threadState.loadingState,
                    isRefreshing = false,
                    dmRequestState = state.dmRequestState,
                    loadMore = loadMore,
                    onSendClick = onSendClick,
                    onRetry = onLoad,
                    onLoad = onLoad,
                    onKeyboardShownOnFirstLoad = onKeyboardShownOnFirstLoad,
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
                    onCancelReply = onCancelReply,
                    onReplyToMessageClick = onReplyToMessage,
                    onRemoveContentToShare = onRemoveContentToShare,
                    actionsSection = {
                        showDmRequestActions(state, onBlock = onBlockRequest, onAccept = onAcceptRequest, onDelete = onDeleteRequest)
                    },
                    modifier = Modifier.padding(innerPadding),
                )
            },
        )

        // The transition swaps between no overlay and a focused thread. The incoming content
        // slides for 300 ms with a fade-in, while the outgoing content fades out in 100 ms.
        // Because contentKey maps every non-null state to -1 and null to -2, the animation runs
        // only when the thread opens or closes. Switching to another thread or updating the
        // current one reuses the same content without a transition.
        AnimatedContent(
            targetState = state.focusedThreadState,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = {
                val enterSlideDirection = when (targetState) {
                    // targetState is the incoming value. Null means the thread is closing, so the
                    // incoming empty content slides down. Opening a thread slides it up.
                    null -> AnimatedContentTransitionScope.SlideDirection.Down
                    else -> AnimatedContentTransitionScope.SlideDirection.Up
                }
                slideIntoContainer(
                    towards = enterSlideDirection,
                    animationSpec = tween(300, easing = FastOutSlowInEasing)
                ) + fadeIn() togetherWith
                        fadeOut(animationSpec = tween(100))
            },
            contentAlignment = Alignment.CenterEnd,
            contentKey = {
                // One key for a focused thread, another for every other state
                if (it != null) -1 else -2
            },
        ) {
            // When focusedThreadState is null this lambda emits nothing, which leaves the scaffold
            // visible. Input is enabled only when the thread's own loadingState is LOADED.
            // isInitialLoad is always false here. Reply cancel goes to onCancelThreadReply rather
            // than the main thread's onCancelReply.
            if (it != null) FocusedThreadScreen(
                messageText = focusedThreadMessageText,
                state = it,
                messages = state.focusedThreadMessages,
                isInitialLoad = false,
                isEnabled = it.loadingState == LoadState.LOADED,
                showAdminOnlyMessage = state.isAdminOnlyMessages,
                canSend = state.isChannelAdmin,
                onLoad = onLoadThread,
                loadMore = loadMoreForThread,
                onBackClick = onCloseFocusedThread,
                onSendClick = onSendThreadMessageClick,
                onKeyboardShownOnFirstLoad = onKeyboardShownOnFirstLoad,
                onLinkClick = onLinkClick,
                onMessageLongClick = onMessageLongClick,
                onMessageProfilePicClick = onMessageProfilePicClick,
                onPrayerClick = onPrayerClick,
                onCollectionClick = onCollectionClick,
                onChallengeClick = onChallengeClick,
                onCommunityChallengeClick = onCommunityChallengeClick,
                onReactionClick = onReactionClick,
                onViewAllReactionsClick = onViewAllReactionsClick,
                onCancelReply = onCancelThreadReply,
            )
        }
    }

    // Composed outside the Box, so it is not under the system bar padding. The reply, report and
    // delete handlers take a nullable message and wrap their callbacks in ?.let. A null message is
    // therefore dropped, and onReplyToMessage, onReportMessage and onDeleteMessage only ever
    // receive a non-null message. Here onProfileClick receives onMessageProfilePicClick, not the
    // screen's own onProfileClick.
    ShowDialogs(
        state = state,
        onDismiss = onDismissDialog,
        onMuteClick = onToggleChatNotifications,
        onUnblockConfirm = onUnblockConfirmed,
        onDeleteRequestConfirm = onDeleteConfirmed,
        onMembersClick = onMembersClick,
        onLeaveClick = onLeaveClick,
        onProfileClick = onMessageProfilePicClick,
        onCollectionClick = onCollectionClick,
        onChallengeClick = onChallengeClick,
        onCommunityChallengeClick = onCommunityChallengeClick,
        onPrayerClick = onPrayerClick,
        onReplyClick = { message -> message?.let(onReplyToMessage) },
        onReportMessageClick = { message -> message?.let(onReportMessage) },
        onReactionToggle = onReactionClick,
        onShareSticker = onShareContent,
        onDeleteClick = { message -> message?.let(onDeleteMessage) },
        onUnblockClick = onUnblockProfile,
        onBlockConfirm = onBlockConfirmed,
        onBlockClick = onBlockProfile,
        onReportClick = onReportProfile,
    )
}
