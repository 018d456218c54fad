/*
 * Draws a medium icon button whose icon, tint and content description follow the liked flag. On a
 * tap it fires a long-press haptic, then passes the toggled value to onClick. The caller owns the
 * liked state, and the button never flips it itself.
 */
package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import norvitra.HallowIconButton
import norvitra.IconButtonSize
import norvitra.hallowIconButtonColors
import theme.HallowTheme

@Composable
fun LikeButton(
    liked: Boolean,
    likedContentDescription: String,
    unlikedContentDescription: String,
    modifier: Modifier = Modifier,
    contentColor: Color = HallowTheme.colors.iconDefault,
    pressedContentColor: Color = HallowTheme.colors.iconPressed,
    pressedContainerColor: Color = HallowTheme.colors.backgroundPressed,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: (Boolean) -> Unit,
) {
    // When liked, both the resting and the pressed content use the theme's liked color, so
    // pressing changes only the container. The same interactionSource goes to the button below, so
    // these pressed colors track its presses.
    val colors = hallowIconButtonColors(
        interactionSource,
        Color.White,
        if (liked) HallowTheme.colors.liked else contentColor,
        enabled,
        pressedContainerColor = pressedContainerColor,
        pressedContentColor = if (liked) HallowTheme.colors.liked else pressedContentColor,
    )
    val hapticFeedback = LocalHapticFeedback.current

    // onClick receives the opposite of liked: tapping while liked is true calls onClick(false),
    // and the caller must feed the new value back in to change the icon.
    HallowIconButton(
        icon = if (liked) {
            HallowIcons.likeFilled
        } else {
            HallowIcons.likeOutline
        },
        size = IconButtonSize.Medium,
        colors = colors,
        onClick = {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick(!liked)
        },
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        contentDescription = if (liked) {
            likedContentDescription
        } else {
            unlikedContentDescription
        },
    )
}
