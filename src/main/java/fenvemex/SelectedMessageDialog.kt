/*
 * Lays out a reaction row and a column of option rows inside a draggable dialog for one message.
 * Each row only invokes its callback with what that callback needs, and closing after a choice is
 * left to those callbacks; onDismiss reaches only the dialog's own dismiss request. Copy and Share
 * appear only when the message has text or a shared prayer.
 */
package fenvemex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import components.DefaultOptionRow
import components.DraggableOptionsDialog
import theme.HallowTheme

/**
 * The options for a long-pressed message: a row of reactions, then reply, copy, share (a shared
 * prayer, as a sticker), and delete for one's own message or report for another's.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectedMessageDialog(
    message: DirectMessage,
    channel: Channel,
    screenName: String,
    onCopyText: (String) -> Unit,
    onShareSticker: (StickerSource) -> Unit,
    onReply: () -> Unit,
    onReport: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
    onReaction: (DirectMessage, Reaction, Boolean) -> Unit,
) {
    // A missing poster or user counts as not own, so such a message gets Report rather than
    // Delete.
    val isOwnMessage = message.postedBy?.user?.isSelf == true
    DraggableOptionsDialog(onDismissRequest = onDismiss) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(HallowTheme.dimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // One tappable label per Reaction entry, in declaration order, spread evenly across
            // the width.
            Reaction.entries.forEach { reaction ->
                // The flag tells whether the user already reacted this way, so the tap removes it.
                val reacted = message.reactionSummary?.reactionCounts?.any { it.reaction == reaction && it.iReacted } == true
                // reacted is false when the summary or its counts are null, so the tap adds the
                // reaction; for example, a count entry for this reaction with iReacted true makes
                // the tap send true.
                Text(
                    text = reaction.stringValue,
                    style = HallowTheme.typography.titleStyle,
                    modifier = Modifier.clickable { onReaction(message, reaction, reacted) },
                )
            }
        }
        DefaultOptionRow(text = stringResource(R.string.direct_messages_option_reply), onClick = onReply)
        val text = message.fallbackText
        // Copy appears only for non-null, non-empty fallbackText, and the local val lets the
        // lambda capture it as a non-null String.
        if (!text.isNullOrEmpty()) {
            DefaultOptionRow(text = stringResource(R.string.direct_messages_option_copy), onClick = { onCopyText(text) })
        }
        // The safe cast gives null for any other content type, so Share is offered only for a
        // shared prayer, and the poster's name passed with it may still be null.
        val prayer = (message.content as? DirectMessageReply.SharedPrayer)?.prayer
        if (prayer != null) {
            DefaultOptionRow(
                text = stringResource(R.string.general_word_share),
                onClick = { onShareSticker(StickerSource.PrayerStickerSource(prayer, message.postedBy?.user?.name)) },
            )
        }
        if (isOwnMessage) {
            DefaultOptionRow(text = stringResource(R.string.delete), onClick = onDelete, textColor = HallowTheme.colors.destructive)
        } else {
            DefaultOptionRow(text = stringResource(R.string.global_report), onClick = onReport, textColor = HallowTheme.colors.destructive)
        }
    }
}
