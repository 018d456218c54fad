package fenvemex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DefaultCollection
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.scenes.share.stickerpreview.CylaRixDialog2
import components.ColorTokens
import components.GenericErrorDialogKt
import components.HallowAlertDialogKt
import components.OptionsDialogKt
import components.UnblockUserDialogKt
import dm.thread.components.ViewReactionsDialog
import theme.HallowTheme

private fun setSemanticsText(text: String, receiver: SemanticsPropertyReceiver): Unit {
    x4.c0_2.e0(receiver, text)
    return Unit
}

fun showDmRequestButtonsScoped(
    state: DirectMessageThreadScreenState,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onBlock: () -> Unit,
    flowRowScope: FlowRowScope,
    composer: Composer,
    changed: Int
): Unit {
    return showDmRequestButtons(state, onAccept, onDecline, onBlock, flowRowScope, composer, changed)
}

// Shows every dialog of the thread screen that the current state asks for.
private fun ShowDialogs(
    state: DirectMessageThreadScreenState,
    onDismiss: () -> Unit,
    onMuteClick: () -> Unit,
    onUnblockConfirm: () -> Unit,
    onDeleteRequestConfirm: () -> Unit,
    onMembersClick: () -> Unit,
    onLeaveClick: () -> Unit,
    onProfileClick: (Any?) -> Unit,
    onCollectionClick: (DefaultCollection) -> Unit,
    onChallengeClick: (Challenge) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onReplyClick: (DirectMessage?) -> Unit,
    onEditClick: (DirectMessage?) -> Unit,
    onReactionToggle: (DirectMessage, Reaction, Boolean) -> Unit,
    onShareSticker: (CylaRixDialog2) -> Unit,
    onDeleteClick: (DirectMessage?) -> Unit,
    onUnblockClick: () -> Unit,
    onBlockConfirm: () -> Unit,
    onBlockClick: () -> Unit,
    onReportClick: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    var dirty = changed
    var dirty1 = changed1
    val tracker = composer.startRestartGroup(1989581127)
    // Each parameter owns a 3-bit slot starting at bit 1, in argument order, ten to a word. State
    // uses bits 1-3, onDismiss uses bits 4-6, and so on. A zero slot means the caller gave no
    // answer, so the composer compares the value itself. It then writes 2 (same) or 4 (changed)
    // for state, or the same pattern shifted three bits per later slot.
    if ((changed and 6) == 0) {
        dirty = (if (tracker.changed(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (tracker.changed(onDismiss)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (tracker.changed(onMuteClick)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (tracker.changed(onUnblockConfirm)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (tracker.changed(onDeleteRequestConfirm)) 16384 else 8192
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or if (tracker.changed(onMembersClick)) 131072 else 65536
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or if (tracker.changed(onLeaveClick)) 1048576 else 524288
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or if (tracker.changed(onProfileClick)) 8388608 else 4194304
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or if (tracker.changed(onCollectionClick)) 67108864 else 33554432
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or if (tracker.changed(onChallengeClick)) 536870912 else 268435456
    }
    // The second word restarts at slot 0 with onCommunityChallengeClick. dirty1 starts from
    // changed1, so any slot the caller already filled is kept.
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or if (tracker.changed(onCommunityChallengeClick)) 4 else 2
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onPrayerClick)) 32 else 16
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onReplyClick)) 256 else 128
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onEditClick)) 2048 else 1024
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onReactionToggle)) 16384 else 8192
    }
    if ((0x30000 and changed1) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onShareSticker)) 131072 else 65536
    }
    if ((0x180000 and changed1) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onDeleteClick)) 1048576 else 524288
    }
    if ((changed1 and 0xc00000) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onUnblockClick)) 8388608 else 4194304
    }
    if ((changed1 and 0x6000000) == 0) {
        dirty1 = dirty1 or if (tracker.changed(onBlockConfirm)) 67108864 else 33554432
    }
    val dirty2 = if ((changed1 and 0x30000000) == 0) {
        dirty1 or if (tracker.changed(onBlockClick)) 536870912 else 268435456
    } else {
        dirty1
    }
    // onReportClick is the only parameter in the third word, at bits 1-2.
    val dirty3 = if ((changed2 and 6) == 0) {
        changed2 or if (tracker.changed(onReportClick)) 4 else 2
    } else {
        changed2
    }
    // Skips the body only when every parameter slot in all three flag words reads as unchanged and
    // bit 0 (forced pass) is clear. 306783378 is 0x12492492, which is the mask 0x12492493 with
    // only bit 0 cleared. Any slot reporting a change, or a forced pass, runs the body.
    if (tracker.shouldExecute(
            (dirty and 0x12492493) != 306783378 || (0x12492493 and dirty2) != 306783378 || (dirty3 and 3) != 2,
            dirty and 1
        )
    ) {
        if (isTraceInProgress()) {
            // This only records while a trace is active; the string labels this group in the
            // trace.
            traceEventStart(
                1989581127,
                dirty,
                dirty2,
                "app.hallow.android.scenes.community.dms.thread.Dialogs (DirectMessageThreadScreen.kt:364)"
            )
        }
        if (state.isOptionsDialogVisible) {
            // Each optional dialog opens a replace group with its own key when shown and the
            // shared key 1047123035 when hidden. This keeps the groups after it at the same
            // positions either way.
            tracker.startReplaceGroup(1063650654)
            // onDismiss moves from slot 1 to slot 0 (shr 3), and 0x6000000 marks the content
            // lambda in slot 8 as static. The 254 default mask (bits 1-7) makes arguments 1-7 fall
            // back to their defaults.
            OptionsDialogKt.DraggableOptionsDialog(
                onDismiss, null, null, 0L, null, null, null, null,
                rememberComposableLambda(
                    1307373998,
                    true,
                    { scope: androidx.compose.foundation.layout.ColumnScope, optionsComposer: Composer, optionsChanged: Int ->
                        dialogOptionsContentScoped(
                            state, onMembersClick, onMuteClick, onUnblockClick, onBlockClick, onReportClick,
                            onLeaveClick, scope, optionsComposer, optionsChanged
                        )
                    },
                    tracker,
                    54
                ),
                tracker,
                dirty shr 3 and 0xe or 0x6000000,
                254
            )
            tracker.endReplaceGroup()
        } else {
            tracker.startReplaceGroup(1047123035)
            tracker.endReplaceGroup()
        }
        if (state.selectedMessage != null && state.channel != null) {
            tracker.startReplaceGroup(1065812284)
            val clipboard = tracker.consume(LocalClipboardManager)
            val selectedMessage = state.selectedMessage
            val currentUserId = state.currentUserId
            val channel: Channel? = state.channel
            // Each changed call stores its argument in the next slot of the composition. The
            // number and order of these calls must therefore be the same on every pass that
            // reaches this branch.
            val clipboardChanged = tracker.changed(clipboard)
            val dismissFlags = dirty and 0x70
            // The copy callback is rebuilt only when the clipboard instance changes or the
            // onDismiss slot reads 32 (changed). Otherwise the remembered one is reused, so its
            // identity stays stable for the dialog.
            val invalidCopy = clipboardChanged or (dismissFlags == 32)
            var copyTextBlock = tracker.rememberedValue()
            if (invalidCopy || copyTextBlock === Composer.Empty) {
                copyTextBlock = { text: String -> onCopyText(clipboard, onDismiss, text) }
                tracker.updateRememberedValue(copyTextBlock)
            }
            val onCopy = copyTextBlock as (String) -> Unit
            // The sticker callback depends on onDismiss and onShareSticker, so either slot reading
            // changed rebuilds it.
            val invalidSticker = (dismissFlags == 32) or ((dirty2 and 0x70000) == 131072)
            var stickerBlock = tracker.rememberedValue()
            if (invalidSticker || stickerBlock === Composer.Empty) {
                stickerBlock = { sticker: CylaRixDialog2 -> onStickerSelected(onShareSticker, onDismiss, sticker) }
                tracker.updateRememberedValue(stickerBlock)
            }
            val onSticker = stickerBlock as (CylaRixDialog2) -> Unit
            val replyChanged = (dirty2 and 0x380) == 256
            // The reply, edit and delete callbacks also rebuild when state changes, because they
            // capture state and read selectedMessage from it when invoked.
            val invalidReply = tracker.changed(state) or replyChanged
            var replyBlock = tracker.rememberedValue()
            if (invalidReply || replyBlock === Composer.Empty) {
                replyBlock = { applyToSelectedMessage(onReplyClick, state) }
                tracker.updateRememberedValue(replyBlock)
            }
            val onReply = replyBlock as () -> Unit
            val invalidEdit = ((dirty2 and 0x1c00) == 2048) or tracker.changed(state)
            var editBlock = tracker.rememberedValue()
            if (invalidEdit || editBlock === Composer.Empty) {
                editBlock = { handleSelectedMessage(onEditClick, state) }
                tracker.updateRememberedValue(editBlock)
            }
            val onEdit = editBlock as () -> Unit
            val invalidDelete = ((dirty2 and 0x380000) == 1048576) or tracker.changed(state)
            var deleteBlock = tracker.rememberedValue()
            if (invalidDelete || deleteBlock === Composer.Empty) {
                deleteBlock = { deliverSelectedMessage(onDeleteClick, state) }
                tracker.updateRememberedValue(deleteBlock)
            }
            val onDelete = deleteBlock as () -> Unit
            val invalidReaction = ((dirty2 and 0xe000) == 16384) or (dismissFlags == 32)
            var reactionBlock = tracker.rememberedValue()
            if (invalidReaction || reactionBlock === Composer.Empty) {
                reactionBlock = { message: DirectMessage, reaction: Reaction, selected: Boolean ->
                    onReactionSelectedWrapper(onReactionToggle, onDismiss, message, reaction, selected)
                }
                tracker.updateRememberedValue(reactionBlock)
            }
            val onReaction = reactionBlock as (DirectMessage, Reaction, Boolean) -> Unit
            val shifted = dirty shr 18
            val shifted2 = dirty2 shl 12
            // The flags move each slot to the callee's argument position. onDismiss sits in bits
            // 4-6 here and is argument 10 of SelectedMessageDialog, slot 9 at bits 28-30, hence
            // shl 24. 0xc00 marks the literal screen name in slot 3 as static. In the second word,
            // onProfileClick moves from bits 22-24 to bits 1-3 (shr 21), and onCollectionClick
            // from bits 25-27 to bits 7-9 (shr 18). Parameters given no bits are compared by the
            // callee.
            SelectedMessageDialogKt.SelectedMessageDialog(
                selectedMessage,
                currentUserId,
                channel,
                "conversation_screen",
                onCopy,
                onSticker,
                onReply,
                onEdit,
                onDelete,
                onDismiss,
                onProfileClick,
                onReaction,
                onCollectionClick,
                onChallengeClick,
                onCommunityChallengeClick,
                onPrayerClick,
                tracker,
                dirty shl 24 and 0x70000000 or 0xc00,
                (shifted and 0x1c00) or ((dirty shr 21 and 0xe) or (shifted and 0x380)) or
                    (shifted2 and 0xe000) or (shifted2 and 0x70000)
            )
            tracker.endReplaceGroup()
        } else {
            tracker.startReplaceGroup(1047123035)
            tracker.endReplaceGroup()
        }
        if (state.reactionsMessage != null) {
            tracker.startReplaceGroup(1067076247)
            val message = state.reactionsMessage
            val shifted = dirty shr 12
            val shifted2 = dirty2 shl 18
            // The flags place onDismiss in slot 1, onProfileClick in slot 2 (shr 15, from bits
            // 22-24 to 7-9) and onReactionToggle in slot 3. The message in slot 0 is left for the
            // callee to compare.
            ViewReactionsDialog.Content(
                message,
                onDismiss,
                onProfileClick,
                onReactionToggle,
                onCollectionClick,
                onChallengeClick,
                onCommunityChallengeClick,
                onPrayerClick,
                tracker,
                (dirty and 0x70) or (dirty shr 15 and 0x380) or (dirty2 shr 3 and 0x1c00) or
                    (shifted and 0xe000) or (shifted and 0x70000) or (shifted2 and 0x380000) or
                    (shifted2 and 0x1c00000)
            )
        } else {
            tracker.startReplaceGroup(1047123035)
        }
        // One endReplaceGroup closes whichever group the branch above opened.
        tracker.endReplaceGroup()
        if (state.error != null) {
            tracker.startReplaceGroup(1067548408)
            // The final 4 makes the third argument fall back to its default.
            GenericErrorDialogKt.GenericErrorDialog(state.error, onDismiss, null, tracker, dirty and 0x70, 4)
        } else {
            tracker.startReplaceGroup(1047123035)
        }
        tracker.endReplaceGroup()
        if (state.isUnblockDialogVisible) {
            tracker.startReplaceGroup(1067708616)
            val channel: Channel? = state.channel
            val imageUrl = channel?.imageUrl
            UnblockUserDialogKt.UnblockUserDialog(
                state.otherUserName,
                imageUrl,
                onDismiss,
                onUnblockConfirm,
                tracker,
                (dirty shl 3 and 0x380) or (dirty and 0x1c00)
            )
        } else {
            tracker.startReplaceGroup(1047123035)
        }
        tracker.endReplaceGroup()
        if (state.isBlockDialogVisible) {
            tracker.startReplaceGroup(1067984578)
            val channel: Channel? = state.channel
            val imageUrl = channel?.imageUrl
            UnblockUserDialogKt.BlockUserDialog(
                state.otherUserName,
                imageUrl,
                onDismiss,
                onBlockConfirm,
                tracker,
                (dirty shl 3 and 0x380) or (dirty2 shr 15 and 0x1c00)
            )
        } else {
            tracker.startReplaceGroup(1047123035)
        }
        tracker.endReplaceGroup()
        if (state.isDeleteRequestDialogVisible) {
            tracker.startReplaceGroup(1068263547)
            // Default mask 16 sets bit 4, so the fifth argument (null) takes its default. 0xc00000
            // marks the null in slot 7 as static.
            HallowAlertDialogKt.HallowAlertDialog(
                stringResource(R.string.intentions_delete_button_action, tracker, 6),
                onDeleteRequestConfirm,
                stringResource(R.string.delete_message_request_dialog, tracker, 6),
                onDismiss,
                null,
                stringResource(R.string.intentions_cancel_button_action, tracker, 6),
                onDismiss,
                null,
                tracker,
                (dirty shr 9 and 0x70) or 0xc00000 or (dirty shl 6 and 0x1c00) or (dirty shl 15 and 0x380000),
                16
            )
        } else {
            tracker.startReplaceGroup(1047123035)
        }
        tracker.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        tracker.skipToGroupEnd()
    }
    // endRestartGroup returns null when the body read nothing that can invalidate it. Otherwise
    // the scope re-runs this function with the same arguments and the original flags.
    val scope: ScopeUpdateScope? = tracker.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, force ->
            showDialogsRecompose(
                state, onDismiss, onMuteClick, onUnblockConfirm, onDeleteRequestConfirm, onMembersClick,
                onLeaveClick, onProfileClick, onCollectionClick, onChallengeClick, onCommunityChallengeClick,
                onPrayerClick, onReplyClick, onEditClick, onReactionToggle, onShareSticker, onDeleteClick,
                onUnblockClick, onBlockConfirm, onBlockClick, onReportClick, changed, changed1, changed2,
                nextComposer, force
            )
        }
    }
}

private fun ignoreCollection(it: DefaultCollection): Unit {
    return Unit
}

// Content of the conversation options dialog.
private fun DialogOptions(
    state: DirectMessageThreadScreenState,
    onMembersClick: () -> Unit,
    onMuteClick: () -> Unit,
    onUnblockClick: () -> Unit,
    onBlockClick: () -> Unit,
    onReportClick: () -> Unit,
    onLeaveClick: () -> Unit,
    draggableOptionsDialogScope: androidx.compose.foundation.layout.ColumnScope,
    composer: Composer,
    changed: Int
): Unit {
    // The body runs unless these two bits read exactly 16, that is, bit 4 set and the forced-pass
    // bit 0 clear.
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                1307373998,
                changed,
                -1,
                "app.hallow.android.scenes.community.dms.thread.Dialogs.<anonymous> (DirectMessageThreadScreen.kt:367)"
            )
        }
        if (state.canViewMembers) {
            composer.startReplaceGroup(1215391363)
            // 196608 (0x30000) marks the icon in slot 5 as static. Default mask 92 (bits 2, 3, 4
            // and 6) lets arguments 2-4 and the 0L color fall back to their defaults.
            OptionsDialogKt.OptionsDialogItem(
                stringResource(R.string.direct_messages_members, composer, 6), onMembersClick, null, false, false,
                ColorTokens.membersIcon(), 0L, composer, 196608, 92
            )
        } else {
            // Hidden items use the shared key 1198804596 so later items keep their group
            // positions.
            composer.startReplaceGroup(1198804596)
        }
        composer.endReplaceGroup()
        // The mute item is always shown; its label and icon follow isMuted.
        OptionsDialogKt.OptionsDialogItem(
            stringResource(
                if (state.isMuted) R.string.direct_messages_unmute_chat else R.string.direct_messages_mute_chat,
                composer,
                0
            ),
            onMuteClick, null, false, false,
            if (state.isMuted) ColorTokens.unmuteIcon() else ColorTokens.muteIcon(), 0L, composer, 0, 92
        )
        if (state.isUserPairChannel) {
            composer.startReplaceGroup(1216019299)
            val channel: Channel? = state.channel
            // Relies on isUserPairChannel meaning channel is a non-null UserPairChannel; the cast
            // throws otherwise.
            if ((channel as UserPairChannel).userPair.isBlockedByMe) {
                composer.startReplaceGroup(1216086414)
                OptionsDialogKt.OptionsDialogItem(
                    stringResource(R.string.community_profile_unblock, composer, 6), onUnblockClick, null, false,
                    false, ColorTokens.blockIcon(), 0L, composer, 196608, 92
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1216354254)
                // Mask 28 (bits 2-4) leaves the color argument out of the defaults, so the
                // destructive color passed here is used.
                OptionsDialogKt.OptionsDialogItem(
                    stringResource(R.string.community_profile_block, composer, 6), onBlockClick, null, false,
                    false, ColorTokens.blockIcon(), HallowTheme.colors(composer, 6).destructive, composer, 196608, 28
                )
                composer.endReplaceGroup()
            }
        } else {
            composer.startReplaceGroup(1198804596)
        }
        composer.endReplaceGroup()
        if (state.canReport) {
            composer.startReplaceGroup(1216738437)
            OptionsDialogKt.OptionsDialogItem(
                stringResource(R.string.community_profile_report, composer, 6), onReportClick, null, false, false,
                ColorTokens.reportIcon(), HallowTheme.colors(composer, 6).destructive, composer, 196608, 28
            )
        } else {
            composer.startReplaceGroup(1198804596)
        }
        composer.endReplaceGroup()
        if (state.canLeave) {
            composer.startReplaceGroup(1217085544)
            OptionsDialogKt.OptionsDialogItem(
                stringResource(R.string.direct_messages_leave_chat, composer, 6), onLeaveClick, null, false, false,
                ColorTokens.leaveIcon(), HallowTheme.colors(composer, 6).destructive, composer, 196608, 28
            )
        } else {
            composer.startReplaceGroup(1198804596)
        }
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    return Unit
}

private fun ignoreChallenge(it: Challenge): Unit {
    return Unit
}

/**
 * Copies the text first, then dismisses.
 */
private fun copyToClipboard(clipboard: ClipboardManager, onDismiss: () -> Unit, text: String): Unit {
    clipboard.setText(AnnotatedString(text))
    onDismiss()
    return Unit
}

private fun noOpAction(): Unit {
    return Unit
}

fun halfOfScoped(value: Float): Float {
    return halfOf(value)
}

/**
 * The sticker is handed on before the dialog is dismissed.
 */
private fun selectStickerAndDismiss(
    onShareSticker: (CylaRixDialog2) -> Unit,
    onDismiss: () -> Unit,
    it: CylaRixDialog2
): Unit {
    onShareSticker(it)
    onDismiss()
    return Unit
}

private fun ignoreCommunityChallenge(it: CommunityChallenge): Unit {
    return Unit
}

private fun applyToSelectedMessage(action: (DirectMessage?) -> Unit, state: DirectMessageThreadScreenState): Unit {
    action(state.selectedMessage)
    return Unit
}

private fun noOpCallback(): Unit {
    return Unit
}

fun replyInformationContentScoped(
    onDismiss: () -> Unit,
    state: DirectMessageThreadState,
    animatedVisibilityScope: AnimatedVisibilityScope,
    composer: Composer,
    changed: Int
): Unit {
    return ReplyInformationContent(onDismiss, state, animatedVisibilityScope, composer, changed)
}

private fun handleSelectedMessage(action: (DirectMessage?) -> Unit, state: DirectMessageThreadScreenState): Unit {
    action(state.selectedMessage)
    return Unit
}

private fun ignorePrayer(it: Prayer): Unit {
    return Unit
}

private fun deliverSelectedMessage(action: (DirectMessage?) -> Unit, state: DirectMessageThreadScreenState): Unit {
    action(state.selectedMessage)
    return Unit
}

private fun noOpHandler(): Unit {
    return Unit
}

fun bindTextFieldAreaScoped(
    textFieldValue: androidx.compose.foundation.text.input.TextFieldState,
    placeholder: String,
    suggestions: List<*>,
    threadState: DirectMessageThreadState,
    isSending: Boolean,
    isReplying: Boolean,
    isEditing: Boolean,
    canAttach: Boolean,
    inputOptions: TextFieldAreaOptions,
    isRecording: Boolean,
    inputState: TextFieldAreaState,
    onSendClick: () -> Unit,
    onAttachClick: () -> Unit,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onPollClick: () -> Unit,
    onTextChange: (Any?) -> Unit,
    onMentionSelected: (Any?) -> Unit,
    onPrayerSelected: (Any?) -> Unit,
    onCollectionSelected: (Any?) -> Unit,
    onChallengeSelected: (Any?) -> Unit,
    onCommunityChallengeSelected: (Any?) -> Unit,
    onLinkClick: (Any?) -> Unit,
    onReactionToggle: (Any?, Any?, Any?) -> Unit,
    onImageSelected: (Any?) -> Unit,
    onSizeChanged: (Any?, Any?) -> Unit,
    onCancelReply: () -> Unit,
    onReplyPreviewClick: (Any?) -> Unit,
    onDismissKeyboard: () -> Unit,
    onContentShared: (Any?, Any?) -> Unit,
    modifier: Modifier,
    changed: Int,
    changed1: Int,
    changed2: Int,
    changed3: Int,
    changed4: Int,
    composer: Composer,
    force: Int
): Unit {
    return bindTextFieldArea(
        textFieldValue, placeholder, suggestions, threadState, isSending, isReplying, isEditing, canAttach,
        inputOptions, isRecording, inputState, onSendClick, onAttachClick, onCameraClick, onGalleryClick,
        onPollClick, onTextChange, onMentionSelected, onPrayerSelected, onCollectionSelected, onChallengeSelected,
        onCommunityChallengeSelected, onLinkClick, onReactionToggle, onImageSelected, onSizeChanged, onCancelReply,
        onReplyPreviewClick, onDismissKeyboard, onContentShared, modifier, changed, changed1, changed2, changed3,
        changed4, composer, force
    )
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
    onReactionToggle(directMessage, reaction, selected)
    onDismiss()
    return Unit
}

private fun invokeAndDismiss(dismiss: () -> Unit): Unit {
    dismiss()
    return Unit
}

fun dialogOptionsContentScoped(
    state: DirectMessageThreadScreenState,
    onMembersClick: () -> Unit,
    onMuteClick: () -> Unit,
    onUnblockClick: () -> Unit,
    onBlockClick: () -> Unit,
    onReportClick: () -> Unit,
    onLeaveClick: () -> Unit,
    draggableOptionsDialogScope: androidx.compose.foundation.layout.ColumnScope,
    composer: Composer,
    changed: Int
): Unit {
    return DialogOptions(
        state, onMembersClick, onMuteClick, onUnblockClick, onBlockClick, onReportClick, onLeaveClick,
        draggableOptionsDialogScope, composer, changed
    )
}

// Restarts ShowDialogs when its scope is recomposed.
private fun restartShowDialogs(
    state: DirectMessageThreadScreenState,
    onDismiss: () -> Unit,
    onMuteClick: () -> Unit,
    onUnblockConfirm: () -> Unit,
    onDeleteRequestConfirm: () -> Unit,
    onMembersClick: () -> Unit,
    onLeaveClick: () -> Unit,
    onProfileClick: (Any?) -> Unit,
    onCollectionClick: (DefaultCollection) -> Unit,
    onChallengeClick: (Challenge) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onReplyClick: (DirectMessage?) -> Unit,
    onEditClick: (DirectMessage?) -> Unit,
    onReactionToggle: (DirectMessage, Reaction, Boolean) -> Unit,
    onShareSticker: (CylaRixDialog2) -> Unit,
    onDeleteClick: (DirectMessage?) -> Unit,
    onUnblockClick: () -> Unit,
    onBlockConfirm: () -> Unit,
    onBlockClick: () -> Unit,
    onReportClick: () -> Unit,
    changed: Int,
    changed1: Int,
    changed2: Int,
    composer: Composer,
    force: Int
): Unit {
    // changed or 1 sets bit 0 so the restarted call does not skip. All three flag words pass
    // through updateChangedFlags before reuse.
    ShowDialogs(
        state, onDismiss, onMuteClick, onUnblockConfirm, onDeleteRequestConfirm, onMembersClick, onLeaveClick,
        onProfileClick, onCollectionClick, onChallengeClick, onCommunityChallengeClick, onPrayerClick, onReplyClick,
        onEditClick, onReactionToggle, onShareSticker, onDeleteClick, onUnblockClick, onBlockConfirm, onBlockClick,
        onReportClick, composer,
        updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2)
    )
    return Unit
}

// Restarts ShareTextFieldContent when its scope is recomposed.
private fun restartShareTextFieldContent(
    content: ContentToShare,
    onClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
): Unit {
    // Bit 0 is set so the restarted call does not skip; defaults are passed through unchanged.
    ShareTextFieldContent(content, onClick, modifier, composer, updateChangedFlags(changed or 1), defaults)
    return Unit
}

fun setSemanticsTextScoped(text: String, receiver: SemanticsPropertyReceiver): Unit {
    return setSemanticsText(text, receiver)
}
