/*
 * Renders avatars that are circular by default. ProfileImage loads a network image, or shows a
 * placeholder box when there is no URL. RingProfileImage wraps it in a bordered box whose ring
 * color depends on the highlight flag and the relationship. Both clip to the given shape. The
 * inner image fills whatever space the ring's padding leaves.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import app.hallow.android.models.community.RelationshipState
import theme.HallowColorPalettes
import theme.HallowTheme

@Composable
fun ProfileImage(
        url: String?,
        modifier: Modifier = Modifier,
        shape: Shape = HallowTheme.shapes.circle
) {
    // A null or empty url skips the network load and shows a placeholder box, clipped to the same
    // shape so it lines up with a loaded image.
    if (!url.isNullOrEmpty()) {
        NetworkImage(
                url,
                modifier.clip(shape)
        )
    } else {
        Box(modifier = modifier.clip(shape).background(HallowTheme.colors.imagePlaceholder))
    }
}

/**
 * The padding is twice ringWidth, so a 2dp ring gives 4dp of padding: the border takes the outer
 * 2dp and the other 2dp is the gap.
 */
@Composable
fun RingProfileImage(
        name: String?,
        modifier: Modifier = Modifier,
        relationshipState: RelationshipState? = null,
        isHighlighted: Boolean = false,
        shape: Shape = HallowTheme.shapes.circle,
        ringWidth: Dp = HallowTheme.dimens.profileRingWidth
) {
    // Only a highlighted ring is colored. FRIENDS and SELF share secondary700, and any other
    // state, including null, uses ringHighlight. Unhighlighted rings are white.
    val ringColor = if (isHighlighted) {
        when (relationshipState) {
            RelationshipState.FRIENDS -> HallowColorPalettes.secondary700
            RelationshipState.SELF -> HallowColorPalettes.secondary700
            else -> HallowTheme.colors.ringHighlight
        }
    } else {
        Color.White
    }

    // The padding leaves a gap between the ring and the image inside it.
    Box(
            modifier = modifier.border(
                    BorderStroke(ringWidth, ringColor),
                    shape
            )
                    .padding(2 * ringWidth),
            contentAlignment = Alignment.Center
    ) {
        ProfileImage(url = name, modifier = Modifier.fillMaxSize())
    }
}
