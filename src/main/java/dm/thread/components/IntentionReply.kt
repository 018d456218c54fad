package dm.thread.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.hallow.android.R
import app.hallow.android.models.community.IntentionStory
import kotlin.Boolean
import kotlin.String
import theme.HallowTheme

/**
 * Shows the reference to the intention that a direct message replies to.
 *
 * @param senderName The name of the person who sent the reply.
 * @param story The [IntentionStory] that was replied to, if available.
 * @param theyReplied Whether the other person sent the reply.
 * @param youReplied Whether the current user sent the reply.
 * @param modifier Modifiers to be applied to the reply reference as a whole.
 */
@Composable
fun IntentionReply(
    senderName: String,
    story: IntentionStory?,
    theyReplied: Boolean,
    youReplied: Boolean,
    modifier: Modifier = Modifier
) {
    // The null-story branches come first, so the later branches can read story without a null
    // check. youReplied is tested before theyReplied, so it wins if both are true. With neither
    // flag set, a missing story reads as a reply to you, and a present one reads as your own
    // intention.
    val linkMessage = when {
        story == null && youReplied -> stringResource(R.string.direct_messages_unavailable_intention_you_replied)
        story == null && theyReplied -> stringResource(R.string.direct_messages_unavailable_intention_they_replied, senderName)
        story == null -> stringResource(R.string.direct_messages_unavailable_intention_they_replied_to_you)
        youReplied -> stringResource(R.string.intentions_users_intention, story.user.fullName)
        // This must stay above the plain theyReplied branch, or a reply to your own intention
        // would be worded as a reply to another user's.
        theyReplied && story.user.isSelf -> stringResource(R.string.direct_messages_intention_they_replied_to_you, senderName)
        theyReplied -> stringResource(R.string.direct_messages_intention_they_replied_to_other, senderName, story.user.fullName)
        else -> stringResource(R.string.your_intention)
    }

    ReplyReference(youReplied, linkMessage, modifier) {
        if (story != null) {
            // Clips to the card shape so the gradient's corners follow the card.
            Box(
                modifier = Modifier.clip(HallowTheme.shapes.card)
            ) {
                // With sizeToIntrinsics off, the gradient never sets the size. The padded text,
                // capped at three lines, decides it, and Crop fills that area.
                Text(
                    text = story.text,
                    modifier = Modifier
                        .paint(
                            painterResource(story.gradient.resId),
                            sizeToIntrinsics = false,
                            contentScale = ContentScale.Crop
                        )
                        .padding(
                            horizontal = HallowTheme.dimens.storyPaddingHorizontal,
                            vertical = HallowTheme.dimens.storyPaddingVertical
                        ),
                    color = HallowTheme.colors.textOnColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = HallowTheme.typography.body
                )
            }
        } else {
            // Placeholder shown in the card slot when the story is absent.
            ContentUnavailable()
        }
    }
}
