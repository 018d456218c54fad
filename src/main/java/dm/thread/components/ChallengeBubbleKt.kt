/*
 * Renders a challenge as a clickable chat bubble by passing the challenge's title, description,
 * image color and medium image to ChallengeBubbleContent, together with a tag row that shows the
 * member count, the joined state and a countdown text.
 */
package dm.thread.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import app.hallow.android.models.Challenge
import components.MembersTag
import components.Tag
import theme.AppTheme

@Composable
fun ChallengeBubble(
    challenge: Challenge,
    backgroundShape: Shape,
    onChallengeClick: (Challenge) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A tap returns the whole challenge to the caller, but a long press calls onLongClick with no
    // argument. Click handling is chained after the caller's modifier. The context is read inside
    // the tags block because getCountDownText needs it.
    ChallengeBubbleContent(
        title = challenge.title,
        description = challenge.desc,
        background = challenge.images.color,
        imageUrl = challenge.images.medium,
        backgroundShape = backgroundShape,
        modifier =
            modifier
                .combinedClickable(onLongClick = onLongClick, onClick = { onChallengeClick(challenge) }),
        tags = {
            val context = LocalContext.current
            MembersTag(challenge.usersCount.toLong(), challenge.hasJoined)
            Tag(
                challenge.getCountDownText(context),
                AppTheme.colors.textPrimary,
                AppTheme.colors.tagBackground
            )
        }
    )
}
