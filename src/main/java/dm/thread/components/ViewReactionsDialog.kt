/*
 * Shows one chat message in a dialog, with its reactions listed below as pills.
 * ViewReactionsDialog wraps the private content composable in a Dialog and passes every callback
 * straight through. The content draws the message first. If a reaction summary exists, it then
 * adds one pill for each reaction with a positive count. The pills line up on the end side for the
 * user's own message and on the start side otherwise. Tapping a pill sends back the message, the
 * reaction and whether the user had already reacted, so the caller can decide whether to add or
 * remove it.
 */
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
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.UserProfile
import fenvemex.ChatMessage
import fenvemex.getAvatarSize
import fenvemex.renderMessageItem
import theme.HallowTheme

@Composable
fun ViewReactionsDialog(
    directMessage: ChatMessage,
    onDismissRequest: () -> Unit,
    onProfileClick: (UserProfile) -> Unit,
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Collection) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    onPrayerClick: (Prayer) -> Unit,
) {
    // Turning off the platform default width means the content is not held to the system dialog
    // width, so its own modifiers set its size.
    val properties = DialogProperties(
        usePlatformDefaultWidth = false
    )

    // A tap outside the dialog or a back press calls onDismissRequest; the dialog itself keeps no
    // open or closed state.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        ViewReactionsDialogContent(
            directMessage = directMessage,
            onProfileClick = onProfileClick,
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
    onProfileClick: (UserProfile) -> Unit,
    onReactionClick: (ChatMessage, Reaction, Boolean) -> Unit,
    onPrayerClick: (Prayer) -> Unit,
    onCollectionClick: (Collection) -> Unit,
    onChallengeClick: (Collection) -> Unit,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    modifier: Modifier = Modifier
) {
    // If postedBy, user or isSelf is null anywhere in the chain, the message is treated as someone
    // else's.
    val isSelfMessage = directMessage.postedBy?.user?.isSelf == true

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Drawn as a preview. Long press, links, reactions, threads and replies do nothing here;
        // the avatar and content taps still go to the callers.
        renderMessageItem(
            directMessage = directMessage,
            maxWidth = 0f,
            isOwnMessage = isSelfMessage,
            isGrouped = false,
            isWide = false,
            onLinkClick = { _: String -> },
            onLongPress = { },
            onProfilePicClick = onProfileClick,
            onPrayerClick = onPrayerClick,
            onCollectionClick = onCollectionClick,
            onChallengeClick = onChallengeClick,
            onCommunityChallengeClick = onCommunityChallengeClick,
            onReactionClick = { _: ChatMessage, _: Reaction, _: Boolean -> },
            onViewAllReactionsClick = { _: ChatMessage -> },
            onViewThreadClick = { _: ChatMessage, _: String -> },
            onReplyToMessageClick = { _: ChatMessage -> },
        )

        // This check also smart-casts reactionSummary below. When there is no summary, only the
        // message is shown.
        if (directMessage.reactionSummary != null) {
            // For someone else's message, the pills start after a gap equal to the avatar size
            // plus medium and small spacing. Own messages use only a large inset.
            val startPadding = if (isSelfMessage) {
                HallowTheme.dimens.large
            } else {
                getAvatarSize() +
                    HallowTheme.dimens.medium +
                    HallowTheme.dimens.small
            }
            val topPadding = HallowTheme.dimens.small
            // The end inset mirrors the start inset: it is smaller on the side the pills are
            // pushed toward.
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
                // Pills keep the order of reactionCounts. Entries with a count of zero or less are
                // skipped, so a summary made only of such entries leaves an empty row.
                directMessage.reactionSummary.reactionCounts.forEach { reactionCount ->
                    if (reactionCount.count > 0) {
                        // The pill's own callback arguments are ignored. The click always sends
                        // this message, the pill's reaction and its iReacted flag as they were
                        // when the list was composed.
                        ReactionPill(
                            reactionCount = reactionCount,
                            onReactionClick = { _, _ ->
                                onReactionClick(
                                    directMessage,
                                    reactionCount.reaction,
                                    reactionCount.iReacted
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
