/*
 * Provides four text buttons (small, medium, extra small and full) and one icon button, all with a
 * transparent background and neutral content colors. Each wrapper builds a ButtonColors from its
 * interactionSource through transparentNeutralsButtonColors, then forwards everything to the
 * matching Colored* composable. The same interactionSource object goes to both the color helper
 * and the button, so both work from one source. The wrappers keep no state beyond the remembered
 * default source.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter as ButtonIcon
import androidx.compose.material.ButtonColors
import theme.AppTheme

@Composable
fun smallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    animated: Boolean = true,
    ripple: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // The default interactionSource is remembered per call site, so each button keeps its own
    // source across recompositions unless a caller passes one in.
    val colors = transparentNeutralsButtonColors(interactionSource)
    // Arguments are passed by position, so their order must match the ColoredSmallButton parameter
    // list. The medium, extra small and full variants below depend on the same ordering.
    ColoredSmallButton(
        text,
        colors,
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        leadingIcon,
        trailingIcon,
        animated,
        ripple
    )
}

@Composable
fun mediumButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    animated: Boolean = true,
    ripple: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    val colors = transparentNeutralsButtonColors(interactionSource)
    ColoredMediumButton(
        text,
        colors,
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        leadingIcon,
        trailingIcon,
        animated,
        ripple
    )

}

@Composable
fun extraSmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    animated: Boolean = true,
    ripple: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    val colors = transparentNeutralsButtonColors(interactionSource)
    ColoredExtraSmallButton(
        text,
        colors,
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        leadingIcon,
        trailingIcon,
        animated,
        ripple
    )

}


@Composable
fun fullButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    animated: Boolean = true,
    ripple: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    val colors = transparentNeutralsButtonColors(interactionSource)
    ColoredFullButton(
        text,
        colors,
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        leadingIcon,
        trailingIcon,
        animated,
        ripple
    )

}

/**
 * The icon is an Int, not a painter, and size picks a value from IconButtonSize instead of a fixed
 * button size.
 */
@Composable
fun iconButton(
    icon: Int,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    val colors = transparentNeutralsButtonColors(interactionSource)
    // contentDescription is passed by name while the earlier arguments stay positional. No icons,
    // animation or ripple flags are forwarded here.
    ColoredIconButton(
        icon,
        size,
        colors,
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        contentDescription = contentDescription
    )

}

/**
 * Reads AppTheme colors, so it must be called from inside a composable.
 */
@Composable
fun transparentNeutralsButtonColors(interactionSource: MutableInteractionSource): ButtonColors {
    val textColor = AppTheme.colors.neutralContent
    // With a transparent container, only the content, pressed and disabled colors set the button
    // apart from whatever lies behind it.
    val containerColor = Color.Transparent
    val disabledColor = AppTheme.colors.neutralDisabled

    val pressedColor = AppTheme.colors.neutralPressed

    // The container and text colors are passed by position, and the pressed and disabled colors by
    // name. Which interaction state uses which color is decided inside buttonStateColors.
    return buttonStateColors(
        interactionSource,
        containerColor,
        textColor,
        pressedColor = pressedColor,
        disabledColor = disabledColor
    )
}
