package dm.thread.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import app.hallow.android.models.Challenge
import components.membersTag
import components.tagWithCount
import theme.AppTheme

@Composable
fun ChallengeBubble(
    challenge: Challenge,
    backgroundShape: Shape,
    onChallengeClick: (Challenge) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click handlers are chained after the caller's modifier, so whatever the caller supplies
    // wraps the clickable area.
    ArtCard(
        title = challenge.title,
        description = challenge.desc,
        indicatorColor = challenge.images.color,
        artUrl = challenge.images.medium,
        backgroundShape = backgroundShape,
        modifier =
            modifier
                .combinedClickable(onLongClick = onLongClick, onClick = { onChallengeClick(challenge) }),
        metadataContent = {
            val context = LocalContext.current
            membersTag(challenge.usersCount, challenge.hasJoined)
            tagWithCount(
                challenge.getCountDownText(context),
                AppTheme.colors.textPrimary,
                AppTheme.colors.tagBackground
            )
        }
    )
}
