/*
 * Renders a community challenge as a chat bubble built from its title, description, image color
 * and medium image. Below those it shows a members tag followed by one tag per label. The overload
 * without a shape picks the bubble outline from isSelected and delegates to the full version. When
 * the challenge is null, the full version shows ContentUnavailable in place of the bubble. Tap and
 * long-press handlers are attached through the modifier, and a tap passes the challenge back to
 * the caller.
 */
package dm.thread.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.hallow.android.models.CommunityChallenge
import components.Tag
import components.MembersTag
import theme.HallowShapes
import theme.HallowTheme

@Composable
fun CommunityChallengeBubble(
    challenge: CommunityChallenge?,
    backgroundShape: Shape,
    isSelected: Boolean,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only a non-null challenge gets click and long-click handlers from this function. The
    // placeholder branch receives the caller's modifier unchanged.
    if (challenge != null) {
        ChallengeBubbleContent(
            challenge.contentTitle,
            challenge.desc,
            challenge.contentImage.color,
            challenge.contentImage.medium,
            backgroundShape,
            modifier.combinedClickable(
                onLongClick = onLongClick,
                onClick = { onCommunityChallengeClick(challenge) }
            )
        ) {
            // The members tag comes first, then one tag per label in list order. An empty labels
            // list leaves only the members tag.
            MembersTag(challenge.joinedCount.toLong(), challenge.hasJoined)
            for (label in challenge.labels) {
                Tag(label, HallowTheme.colors.tagContent, HallowTheme.colors.tagBackground)
            }
        }
    } else {
        // Shown when the challenge is no longer available
        ContentUnavailable(modifier, true, isSelected)
    }
}

@Composable
fun CommunityChallengeBubble(
    challenge: CommunityChallenge?,
    isSelected: Boolean,
    onCommunityChallengeClick: (CommunityChallenge) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Exactly one bottom corner is reduced to the extra-small size: bottom-end when isSelected is
    // true, bottom-start otherwise. The other three corners keep the large theme shape.
    val clipShape = if (isSelected) {
        HallowTheme.shapes.large.copy(bottomEnd = CornerSize(HallowShapes.xxsSize))
    } else {
        HallowTheme.shapes.large.copy(bottomStart = CornerSize(HallowShapes.xxsSize))
    }
    CommunityChallengeBubble(
        challenge = challenge,
        backgroundShape = clipShape,
        isSelected = isSelected,
        onCommunityChallengeClick = onCommunityChallengeClick,
        onLongClick = onLongClick,
        modifier = modifier
    )
}
