/*
 * Provides the primary-styled versions of a button family: four text buttons in full, large,
 * medium and small forms, plus one icon button. Each is a thin wrapper that forwards its arguments
 * unchanged to the matching Base composable. The only thing each wrapper adds is
 * primaryButtonColors, built from the same interactionSource the base button receives. Because the
 * colors and the button share that one source, the colors follow that button's own interaction
 * state.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter as ButtonIcon
import theme.AppTheme

/**
 * The default interactionSource is created inside remember, so a caller that omits it keeps one
 * instance across recompositions instead of getting a fresh source that would drop interaction
 * state.
 */
@Composable
fun PrimaryFullButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    dynamicResize: Boolean = true,
    hapticFeedback: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The interactionSource passed here must be the same one given to primaryButtonColors above.
    // If they differed, hover colors would track a source this button never emits to.
    BaseFullButton(
        text = text,
        colors = primaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        dynamicResize = dynamicResize,
        hapticFeedback = hapticFeedback,
    )
}

/**
 * Same contract as PrimaryFullButton; only the base composable, and so the size it renders,
 * differs.
 */
@Composable
fun PrimaryLargeButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    dynamicResize: Boolean = true,
    hapticFeedback: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    BaseLargeButton(
        text = text,
        colors = primaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        dynamicResize = dynamicResize,
        hapticFeedback = hapticFeedback,
    )
}

/**
 * Same parameters and defaults as the other text variants, delegated to BaseMediumButton.
 */
@Composable
fun PrimaryMediumButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    dynamicResize: Boolean = true,
    hapticFeedback: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    BaseMediumButton(
        text = text,
        colors = primaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        dynamicResize = dynamicResize,
        hapticFeedback = hapticFeedback,
    )
}

/**
 * Same parameters and defaults as the other text variants, delegated to BaseSmallButton.
 */
@Composable
fun PrimarySmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    dynamicResize: Boolean = true,
    hapticFeedback: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    BaseSmallButton(
        text = text,
        colors = primaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        dynamicResize = dynamicResize,
        hapticFeedback = hapticFeedback,
    )
}

/**
 * Unlike the text variants, this takes a resource id and an explicit size, and it has no text,
 * leading or trailing icons, dynamicResize or hapticFeedback. contentDescription defaults to null.
 */
@Composable
fun PrimaryIconButton(
    iconRes: Int,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The colors come from the same primary palette and shared interactionSource as the text
    // buttons, so icon and text buttons react alike.
    BaseIconButton(
        iconRes = iconRes,
        size = size,
        colors = primaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentDescription = contentDescription,
    )
}

/**
 * Reads AppTheme.colors during composition and supplies only normal and hovered pairs. Any other
 * state handling is decided inside buttonStateColors.
 */
@Composable
fun primaryButtonColors(interactionSource: MutableInteractionSource) = buttonStateColors(
    interactionSource = interactionSource,
    normalBg = AppTheme.colors.primaryButtonBackground,
    normalContent = AppTheme.colors.primaryButtonContent,
    hoveredBg = AppTheme.colors.primaryButtonHoveredBackground,
    hoveredContent = AppTheme.colors.primaryButtonHoveredContent,
)
