package dm.thread.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.UserProfile
import messages.ChatMessage
import messages.avatarSize
import messages.renderMessageItem
import theme.HallowTheme

/**
 * Shows one chat message with a row of its reaction counts in a dialog.
 */
@Composable
fun ViewReactionsDialog(
    directMessage: ChatMessage,
    onDismissRequest: () -> Unit,
    onLinkClick: (String) -> Boolean,
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    onPrayerClick: (String) -> Boolean,
    onCollectionClick: (Long) -> Boolean,
    onChallengeClick: (Long) -> Boolean,
    onCommunityChallengeClick: (Long) -> Boolean
) {
    // Turning off the platform default width lets the content set the dialog's width.
    val properties = DialogProperties(
        usePlatformDefaultWidth = false
    )

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        ViewReactionsDialogContent(
            directMessage = directMessage,
            onLinkClick = onLinkClick,
            onReactionClick = onReactionClick,
            onPrayerClick = onPrayerClick,
            onCollectionClick = onCollectionClick,
            onChallengeClick = onChallengeClick,
            onCommunityChallengeClick = onCommunityChallengeClick
        )
    }
}

@Composable
private fun ViewReactionsDialogContent(
    directMessage: ChatMessage,
    onLinkClick: (String) -> Boolean,
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    onPrayerClick: (String) -> Boolean,
    onCollectionClick: (Long) -> Boolean,
    onChallengeClick: (Long) -> Boolean,
    onCommunityChallengeClick: (Long) -> Boolean,
    modifier: Modifier = Modifier
) {
    // A missing poster or user counts as not self.
    val isSelfMessage = directMessage.postedBy?.user?.isSelf() == true

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Drawn as a preview with its own reactions hidden, since the row below shows them. Long
        // press, avatar, name, text selection, age gate and polls do nothing here; links and
        // content taps still go to the callers.
        renderMessageItem(
            directMessage = directMessage,
            chartWidth = 0f,
            showReplyCount = false,
            forPreview = true,
            showReaction = false,
            onLinkClick = onLinkClick,
            onAvatarClick = { /* no-op */ },
            onDisplayNameClick = { _: UserProfile -> },
            onPrayerClick = onPrayerClick,
            onCollectionClick = onCollectionClick,
            onChallengeClick = onChallengeClick,
            onCommunityChallengeClick = onCommunityChallengeClick,
            onReactionClick = { _: ChatMessage, _: Reaction, _: Boolean -> },
            onMessageLongPress = { _: ChatMessage -> },
            onTextSelected = { _: ChatMessage, _: String -> },
            onAgeGateAcceptClick = { _: ChatMessage -> },
            onPollSelect = null
        )

        // Without a reaction summary only the message is shown.
        if (directMessage.reactionSummary != null) {
            val startPadding = if (isSelfMessage) {
                HallowTheme.dimens.large
            } else {
                // Other users' messages also inset by the avatar width plus medium and small
                // spacing.
                avatarSize +
                    HallowTheme.dimens.medium +
                    HallowTheme.dimens.small
            }
            val topPadding = HallowTheme.dimens.small
            val endPadding = if (isSelfMessage) {
                HallowTheme.dimens.medium
            } else {
                HallowTheme.dimens.large
            }

            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    HallowTheme.dimens.small,
                    if (isSelfMessage) Alignment.End else Alignment.Start
                ),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.small)
            ) {
                // Zero counts are skipped, so a reaction with no reactors gets no pill. The pill's
                // own callback arguments are ignored; the handler reports this message, the pill's
                // reaction and whether the current user reacted.
                directMessage.reactionSummary.reactionCounts.forEach { reactionCount ->
                    if (reactionCount.count > 0) {
                        ViewReactionPill(
                            reactionCount = reactionCount,
                            onReactionClick = { _, _ ->
                                onReactionClick(
                                    directMessage,
                                    reactionCount.reaction,
                                    reactionCount.iReacted
                                )
                            },
                            enabled = false
                        )
                    }
                }
            }
        }
    }
}
