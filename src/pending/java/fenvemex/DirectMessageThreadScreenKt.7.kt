package fenvemex

import androidx.activity.compose.BackHandler
import androidx.annotation.VisibleForTesting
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.text.input.TextFieldState
import components.HallowScaffold as AppScaffold
import norvitra.ToolbarTextButton as AppTextButton
import java.util.Locale
import layout.screenPadding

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
    // This is keyed on dmRequestState, so it runs again each time the request state changes. Once
    // the conversation becomes BLOCKED or DELETED, the screen leaves itself through the same back
    // callback.
    LaunchedEffect(state.dmRequestState) {
        if (state.dmRequestState == DmRequestState.BLOCKED || state.dmRequestState == DmRequestState.DELETED) {
            onBackClick()
        }
    }

    // This is keyed on hasLeftChannel, so the back navigation fires once when the flag becomes
    // true, not on every recomposition.
    LaunchedEffect(state.hasLeftChannel) {
        if (state.hasLeftChannel) {
            onBackClick()
        }
    }

    // System back goes through the same callback as the top-bar back button, so both paths behave
    // the same.
    BackHandler { onBackClick() }

    // The Box stacks its children, and the AnimatedContent comes after the scaffold, so a focused
    // thread is drawn on top of the main conversation instead of replacing it.
    Box(modifier = modifier.screenPadding()) {
        AppScaffold(
            topBar = {
                TopBarContent(
                    state = state,
                    onBackClick = onBackClick,
                    onOverflowClick = onOverflowClick,
                    onProfileClick = onProfileClick,
                )
            },
            content = { innerPadding ->
                ThreadScaffoldContent(
                    state = state,
                    loadMore = loadMore,
                    onSendClick = onSendClick,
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
                    onReplyToMessage = onReplyToMessage,
                    onRemoveContentToShare = onRemoveContentToShare,
                    onBlockProfile = onBlockRequest,
                    onAcceptConversationRequest = onAcceptRequest,
                    onDeleteConversationRequest = onDeleteRequest,
                    modifier = Modifier.padding(innerPadding),
                    messageText = messageText,
                )
            },
        )

        // Only two content keys exist, so going from one focused thread to another keeps the same
        // key and does not animate. Entering a focused thread slides up over 300 ms with a
        // fade-in, and anything else slides down. The outgoing content fades out in 100 ms.
        AnimatedContent(
            targetState = state.focusedThreadState,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = {
                val enterSlideDirection = when (targetState) {
                    is FocusedThreadUIState -> AnimatedContentTransitionScope.SlideDirection.Up
                    else -> AnimatedContentTransitionScope.SlideDirection.Down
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
                if (it is FocusedThreadUIState) -1 else -2
            },
        ) {
            // The focused thread has its own text field value and its own send, load and load-more
            // callbacks. This keeps its draft and paging apart from the main conversation.
            ThreadContent(
                focusedThreadState = it,
                state = state,
                focusedThreadMessageText = focusedThreadMessageText,
                onLoadThread = onLoadThread,
                loadMoreForThread = loadMoreForThread,
                onCloseFocusedThread = onCloseFocusedThread,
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
                onCancelThreadReply = onCancelThreadReply,
            )
        }
    }

    // Dialogs are rendered outside the Box, after both the scaffold and the thread overlay.
    ShowDialogs(
        state = state,
        onDismissDialog = onDismissDialog,
        onToggleChatNotifications = onToggleChatNotifications,
        onBlockProfileConfirmed = onBlockConfirmed,
        onDeleteConfirmed = onDeleteConfirmed,
        onMembersClick = onMembersClick,
        onLeaveConversation = onLeaveClick,
        onLinkClick = onLinkClick,
        onPrayerClick = onPrayerClick,
        onCollectionClick = onCollectionClick,
        onChallengeClick = onChallengeClick,
        onCommunityChallengeClick = onCommunityChallengeClick,
        onDeleteMessage = onDeleteMessage,
        onReportMessage = onReportMessage,
        onReactionClick = onReactionClick,
        onShareContent = onShareContent,
        onReplyToMessage = onReplyToMessage,
        onUnblockProfile = onUnblockProfile,
        onUnblockProfileConfirmed = onUnblockConfirmed,
        onBlockProfile = onBlockProfile,
        onReportProfile = onReportProfile,
    )
}

/**
 * Renders dialogs only when the state is a DirectMessageThreadState; any other state shows none.
 * The message dialogs and the options dialogs come from two separate fields, so one of each can be
 * shown at the same time.
 */
@VisibleForTesting
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDialogs(
    state: DirectMessageThreadScreenState,
    onDismissDialog: OnDismissDialog,
    onToggleChatNotifications: OnToggleChatNotifications,
    onBlockProfileConfirmed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onMembersClick: OnMembersClick,
    onLeaveConversation: OnLeaveConversation,
    onLinkClick: OnLinkClick,
    onPrayerClick: OnPrayerClick,
    onCollectionClick: OnCollectionClick,
    onChallengeClick: OnChallengeClick,
    onCommunityChallengeClick: OnCommunityChallengeClick,
    onDeleteMessage: OnDeleteMessage,
    onReportMessage: OnReportMessage,
    onReactionClick: OnReactionClick,
    onShareContent: OnShareContent,
    onReplyToMessage: OnReplyToMessage,
    onUnblockProfile: () -> Unit,
    onUnblockProfileConfirmed: () -> Unit,
    onBlockProfile: () -> Unit,
    onReportProfile: () -> Unit,
) {
    if (state is DirectMessageThreadState) {
        when (state.dialog) {
            ThreadDialog.ReportProfile -> ReportDialog(
                otherUserProfile = state.otherUserProfile,
                objectType = ObjectType.PROFILE,
                showReportDialog = true,
                onDismissDialog = onDismissDialog,
            )
            ThreadDialog.UnblockProfileConfirmation -> {
                UnblockProfileDialog(
                    otherUserProfile = state.otherUserProfile,
                    showUnblockProfileDialog = true,
                    onDismissDialog = onDismissDialog,
                    onUnblockProfileConfirmed = onUnblockProfileConfirmed,
                )
            }

            is ThreadDialog.MessageLongPressOptions -> {
                // Long-pressing a top-level message offers sharing, and both emoji picks and "show
                // more" go to onReactionClick. myProfileID is an empty string when
                // otherUserProfile is null.
                ThreadMessageLongPressDialog(
                    directMessageUI = (state.dialog as ThreadDialog.MessageLongPressOptions).directMessageUI,
                    locationOnScreen = (state.dialog as ThreadDialog.MessageLongPressOptions).locationOnScreen,
                    myProfileID = state.otherUserProfile?.userID.orEmpty(),
                    onDeleteMessage = onDeleteMessage,
                    onReportMessage = onReportMessage,
                    onEmojiClick = onReactionClick,
                    onShareContent = onShareContent,
                    onReplyToMessage = onReplyToMessage,
                    dismissDialog = onDismissDialog,
                    onShowMoreReactionsClick = onReactionClick,
                    sharingEnabled = true,
                )
            }

            is ThreadDialog.ViewAllReactions -> {
                // Any option chosen in the reactions list just closes the dialog. Both arguments
                // are ignored.
                ViewAllReactionsDialog(
                    directMessageUI = (state.dialog as ThreadDialog.ViewAllReactions).directMessageUI,
                    onOptionClick = { _, _ -> onDismissDialog() }
                )
            }

            ThreadDialog.DeleteMessage -> {
                // Locale.ROOT makes the "delete" label's upper-casing independent of the device
                // locale.
                AlertDialog(
                    title = { Text(text = stringResource(R.string.delete_message)) },
                    text = { Text(text = stringResource(id = R.string.delete_message_desc)) },
                    onDismissRequest = onDismissDialog,
                    confirmButton = {
                        AppTextButton(
                            text = stringResource(id = R.string.delete)
                                .uppercase(Locale.ROOT),
                            onClick = onDeleteConfirmed
                        )
                    },
                    dismissButton = {
                        AppTextButton(
                            text = stringResource(id = R.string.cancel).uppercase(),
                            onClick = onDismissDialog
                        )
                    }
                )
            }

            // A null dialog means nothing is shown.
            null -> {
                // intentionally left empty
            }

            ThreadDialog.BlockProfileConfirmation -> {
                // The member count passed to the block dialog is the number of participants in the
                // focused thread state.
                BlockDialog(
                    otherUserProfile = state.otherUserProfile,
                    chatParticipantBlockedByUser = state.chatParticipantBlockedByUser,
                    showBlockDialog = true,
                    onDismissDialog = onDismissDialog,
                    onBlockMemberConfirm = onBlockProfileConfirmed,
                    numMembers = state.focusedThreadState.threadParticipants.size
                )
            }

            is ThreadDialog.MuteNotifications -> {
                ToggleNotificationsDialog(
                    chatMuted = state.threadMuted,
                    onDismissDialog = onDismissDialog,
                    onNotificationsToggled = onToggleChatNotifications
                )
            }

            is ThreadDialog.ThreadMessageLongPressOptions -> {
                // The long-pressed message is looked up among the child messages by
                // selectedMessageID. In this thread variant, tapping an emoji only dismisses the
                // dialog. Only "show more reactions" reaches onReactionClick.
                ThreadMessageLongPressDialog(
                    directMessageUI =
                    (state.dialog as ThreadDialog.ThreadMessageLongPressOptions)
                        .directMessageUI.childMessages.findFirst {
                            it.id == (state.dialog as ThreadDialog.ThreadMessageLongPressOptions)
                                .selectedMessageID
                        },
                    locationOnScreen =
                    (state.dialog as ThreadDialog.ThreadMessageLongPressOptions).locationOnScreen,
                    myProfileID = state.otherUserProfile?.userID.orEmpty(),
                    onDeleteMessage = onDeleteMessage,
                    onReportMessage = onReportMessage,
                    onEmojiClick = { _, _, _ -> onDismissDialog() },
                    onShareContent = onShareContent,
                    onReplyToMessage = onReplyToMessage,
                    dismissDialog = onDismissDialog,
                    onShowMoreReactionsClick = onReactionClick,
                )
            }
        }

        // The options dialog is independent of state.dialog above. Closed is its "nothing shown"
        // value.
        when (state.directMessageThreadOptionsDialog) {
            DirectMessageThreadOptionsDialog.Closed -> {
                // intentionally left empty
            }

            DirectMessageThreadOptionsDialog.Members -> {
                ThreadParticipantsDialog(
                    participants = state.focusedThreadState.threadParticipants,
                    onDismissDialog = onDismissDialog,
                    showThreadParticipantsDialog = true,
                )
            }

            // Opens the same notifications dialog as the MuteNotifications message dialog, driven
            // by threadMuted.
            DirectMessageThreadOptionsDialog.NotificationsOn -> ToggleNotificationsDialog(
                chatMuted = state.threadMuted,
                onDismissDialog = onDismissDialog,
                onNotificationsToggled = onToggleChatNotifications
            )

            // isThreadCreator is true only when otherUserProfile exists and isEligible is true. A
            // null profile or null flag counts as false.
            DirectMessageThreadOptionsDialog.LeaveChannel -> LeaveConversationDialog(
                onDismissDialog = onDismissDialog,
                isThreadCreator = state.otherUserProfile?.isEligible == true,
                onLeaveConversation = onLeaveConversation,
            )

            // Both permission flags are passed as fixed false values here.
            DirectMessageThreadOptionsDialog.ManageAccess -> DirectMessageManageAccessDialog(
                myProfile = state.otherUserProfile,
                participantProfiles = state.focusedThreadState.threadParticipants,
                isChannelPermanent = false,
                doesNotHaveAdministrativePermissions = false,
                onDismissDialog = onDismissDialog,
                onManageAccessClick = { }
            )
        }
    }
}
