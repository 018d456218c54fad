/*
 * Turns the thread screen state into dialogs. Each block of ShowDialogs checks its own flag or
 * value, so several dialogs can be composed at once, and every one receives the same onDismiss.
 * The options dialog's rows depend on the channel type, the block state and the mute state. The
 * private helpers adapt callbacks for the selected-message dialog: copy, sticker and reaction run
 * their action and then call onDismiss, while reply, report and delete pass state.selectedMessage
 * on and do not dismiss.
 */
package fenvemex

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import components.ColorTokens
import components.DefaultOptionRow
import components.DraggableOptionsDialog
import components.GenericErrorDialog
import components.HallowAlertDialog
import components.BlockUserDialog
import components.UnblockUserDialog
import dm.thread.components.ViewReactionsDialog
import theme.HallowTheme

// Shows every dialog of the thread screen that the current state asks for.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShowDialogs(
    state: DirectMessageThreadScreenState,
    onDismiss: () -> Unit,
    onMuteClick: () -> Unit,
    onUnblockConfirm: () -> Unit,
    onDeleteRequestConfirm: () -> Unit,
    onMembersClick: () -> Unit,
    onLeaveClick: () -> Unit,
    onProfileClick: (UserProfile) -> Unit,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Collection) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onReplyClick: (DirectMessage?) -> Unit,
    onReportMessageClick: (DirectMessage?) -> Unit,
    onReactionToggle: (DirectMessage, Reaction, Boolean) -> Unit,
    onShareSticker: (StickerSource) -> Unit,
    onDeleteClick: (DirectMessage?) -> Unit,
    onUnblockClick: () -> Unit,
    onBlockConfirm: () -> Unit,
    onBlockClick: () -> Unit,
    onReportClick: () -> Unit,
) {
    if (state.isOptionsDialogVisible) {
        // The rows are placed in the dialog's ColumnScope, which DialogOptions extends.
        DraggableOptionsDialog(onDismissRequest = onDismiss) {
            DialogOptions(state, onMembersClick, onMuteClick, onUnblockClick, onBlockClick, onReportClick, onLeaveClick)
        }
    }
    // Both the selected message and the channel must be set; with a selection but no channel,
    // nothing is shown.
    if (state.selectedMessage != null && state.channel != null) {
        // Read during composition so the copy lambda can use it later from a click.
        val clipboard = LocalClipboardManager.current
        // The reply, report and delete callbacks capture state and read selectedMessage from it
        // when invoked.
        SelectedMessageDialog(
            message = state.selectedMessage,
            channel = state.channel,
            screenName = "conversation_screen",
            onCopyText = { text: String -> copyToClipboard(clipboard, onDismiss, text) },
            onShareSticker = { sticker: StickerSource -> selectStickerAndDismiss(onShareSticker, onDismiss, sticker) },
            onReply = { applyToSelectedMessage(onReplyClick, state) },
            onReport = { handleSelectedMessage(onReportMessageClick, state) },
            onDelete = { deliverSelectedMessage(onDeleteClick, state) },
            onDismiss = onDismiss,
            onReaction = { message: DirectMessage, reaction: Reaction, selected: Boolean ->
                reactAndDismiss(onReactionToggle, onDismiss, message, reaction, selected)
            },
        )
    }
    // This dialog gets onReactionToggle directly, so a reaction toggled here does not dismiss it,
    // unlike the selected-message dialog, which goes through reactAndDismiss.
    if (state.reactionsMessage != null) {
        ViewReactionsDialog(
            directMessage = state.reactionsMessage,
            onDismissRequest = onDismiss,
            onProfileClick = onProfileClick,
            onReactionClick = onReactionToggle,
            onCollectionClick = onCollectionClick,
            onChallengeClick = onChallengeClick,
            onCommunityChallengeClick = onCommunityChallengeClick,
            onPrayerClick = onPrayerClick,
        )
    }
    if (state.errorInfo != null) {
        GenericErrorDialog(state.errorInfo, onDismiss)
    }
    if (state.isUnblockConfirmationDialogVisible) {
        // The image URL is null when no channel is loaded; the block dialog below gets it the same
        // way.
        UnblockUserDialog(state.threadName, state.channel?.imageUrl, onDismiss, onUnblockConfirm)
    }
    if (state.isBlockConfirmationDialogVisible) {
        BlockUserDialog(state.threadName, state.channel?.imageUrl, onDismiss, onBlockConfirm)
    }
    if (state.isDeleteConfirmationDialogVisible) {
        // Only confirm calls onDeleteRequestConfirm; the cancel button and a dismiss request both
        // call onDismiss.
        HallowAlertDialog(
            title = stringResource(R.string.delete_message_request_dialog),
            confirmText = stringResource(R.string.intentions_delete_button_action),
            onConfirm = onDeleteRequestConfirm,
            cancelText = stringResource(R.string.intentions_cancel_button_action),
            onDismiss = onDismiss,
            onDismissRequest = onDismiss,
        )
    }
}

// Content of the conversation options dialog.
@Composable
private fun ColumnScope.DialogOptions(
    state: DirectMessageThreadScreenState,
    onMembersClick: () -> Unit,
    onMuteClick: () -> Unit,
    onUnblockClick: () -> Unit,
    onBlockClick: () -> Unit,
    onReportClick: () -> Unit,
    onLeaveClick: () -> Unit,
) {
    // Members depends on isGroupOrCommunityChannel, while Leave below depends on the channel being
    // a GroupChannel, so the two checks are separate.
    if (state.isGroupOrCommunityChannel) {
        DefaultOptionRow(text = stringResource(R.string.direct_messages_members), onClick = onMembersClick, icon = ColorTokens.membersIcon())
    }
    // The mute item is always shown; its label and icon follow isChatMuted.
    DefaultOptionRow(
        text = stringResource(if (state.isChatMuted) R.string.direct_messages_unmute_chat else R.string.direct_messages_mute_chat),
        onClick = onMuteClick,
        icon = if (state.isChatMuted) ColorTokens.unmuteIcon() else ColorTokens.muteIcon(),
    )
    // Copied into a local val so the is-checks below can smart cast it.
    val channel = state.channel
    if (channel is UserPairChannel) {
        // Exactly one of Unblock or Block is shown, and only Block uses the destructive colour.
        if (channel.userPair.isBlockedByMe) {
            DefaultOptionRow(text = stringResource(R.string.community_profile_unblock), onClick = onUnblockClick, icon = ColorTokens.blockIcon())
        } else {
            DefaultOptionRow(
                text = stringResource(R.string.community_profile_block), onClick = onBlockClick,
                icon = ColorTokens.blockIcon(), textColor = HallowTheme.colors.destructive,
            )
        }
        // Report is shown for every user pair, whether blocked or not.
        DefaultOptionRow(
            text = stringResource(R.string.community_profile_report), onClick = onReportClick,
            icon = ColorTokens.reportIcon(), textColor = HallowTheme.colors.destructive,
        )
    }
    // A channel of neither type gets no block, report or leave rows, only Members when flagged and
    // the mute item.
    if (channel is GroupChannel) {
        DefaultOptionRow(
            text = stringResource(R.string.direct_messages_leave_chat), onClick = onLeaveClick,
            icon = ColorTokens.leaveIcon(), textColor = HallowTheme.colors.destructive,
        )
    }
}

/**
 * Accepts a collection and returns Unit without acting on it; the other ignore and no-op helpers
 * below do likewise for their own argument types.
 */
private fun ignoreCollection(it: DefaultCollection): Unit {
    return Unit
}

private fun ignoreChallenge(it: Challenge): Unit {
    return Unit
}

/**
 * Copies the text first, then dismisses.
 */
private fun copyToClipboard(clipboard: ClipboardManager, onDismiss: () -> Unit, text: String): Unit {
    // setText takes an AnnotatedString, so the plain text is wrapped with no styling.
    clipboard.setText(AnnotatedString(text))
    onDismiss()
    return Unit
}

private fun noOpAction(): Unit {
    return Unit
}

/**
 * The sticker is handed on before the dialog is dismissed.
 */
private fun selectStickerAndDismiss(
    onShareSticker: (StickerSource) -> Unit,
    onDismiss: () -> Unit,
    it: StickerSource
): Unit {
    onShareSticker(it)
    onDismiss()
    return Unit
}

private fun ignoreCommunityChallenge(it: CommunityChallenge): Unit {
    return Unit
}

/**
 * Reads selectedMessage when the click happens, not when the dialog was composed, and hands it on
 * as the nullable value it is; the dialog is not dismissed here.
 */
private fun applyToSelectedMessage(action: (DirectMessage?) -> Unit, state: DirectMessageThreadScreenState): Unit {
    action(state.selectedMessage)
    return Unit
}

private fun noOpCallback(): Unit {
    return Unit
}

/**
 * Same as applyToSelectedMessage, used for the report option.
 */
private fun handleSelectedMessage(action: (DirectMessage?) -> Unit, state: DirectMessageThreadScreenState): Unit {
    action(state.selectedMessage)
    return Unit
}

private fun ignorePrayer(it: Prayer): Unit {
    return Unit
}

/**
 * Same pattern for delete, with no dismissal here.
 */
private fun deliverSelectedMessage(action: (DirectMessage?) -> Unit, state: DirectMessageThreadScreenState): Unit {
    action(state.selectedMessage)
    return Unit
}

private fun noOpHandler(): Unit {
    return Unit
}

/**
 * The reaction is applied before the dialog is dismissed.
 */
private fun reactAndDismiss(
    onReactionToggle: (DirectMessage, Reaction, Boolean) -> Unit,
    onDismiss: () -> Unit,
    directMessage: DirectMessage,
    reaction: Reaction,
    selected: Boolean
): Unit {
    // selected is passed on unchanged; from SelectedMessageDialog it is true when the user already
    // had this reaction.
    onReactionToggle(directMessage, reaction, selected)
    onDismiss()
    return Unit
}

/**
 * Only calls dismiss; no other action runs.
 */
private fun invokeAndDismiss(dismiss: () -> Unit): Unit {
    dismiss()
    return Unit
}

