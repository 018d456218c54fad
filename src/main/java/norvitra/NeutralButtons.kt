/*
 * Composable wrappers that give the shared full, medium, small and icon buttons a neutral colour
 * scheme. Each wrapper passes its arguments through unchanged and adds colours from
 * neutralButtonColors. The same interactionSource goes both to neutralButtonColors and to the
 * underlying button, so the colours are derived from the interactions of the button they are
 * applied to.
 */
package norvitra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter as ButtonIcon
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonColors
import theme.AppTheme

/**
 * Kotlin evaluates default arguments in order, so the colors default can use the interactionSource
 * default declared above it. If a caller passes its own interactionSource but no colors, the
 * neutral colours are built from that caller's source. If a caller passes colors, the neutral
 * scheme is replaced entirely.
 */
@Composable
fun NeutralFullButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    startIconId: ButtonIcon? = null,
    endIconId: ButtonIcon? = null,
    whenPressHasStartIcon: Boolean = true,
    whenPressHasEndIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = neutralButtonColors(interactionSource),
    onClick: () -> Unit
) {
    AppFullButton(
        text = text,
        colors = colors,
        onClick = onClick,
        modifier = modifier,
        isEnabled = isEnabled,
        isLoading = isLoading,
        interactionSource = interactionSource,
        startIconId = startIconId,
        endIconId = endIconId,
        whenPressHasStartIcon = whenPressHasStartIcon,
        whenPressHasEndIcon = whenPressHasEndIcon
    )
}

/**
 * Unlike NeutralFullButton, this wrapper has no colors parameter, so the neutral scheme cannot be
 * overridden.
 */
@Composable
fun NeutralMediumButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    startIconId: ButtonIcon? = null,
    endIconId: ButtonIcon? = null,
    whenPressHasStartIcon: Boolean = true,
    whenPressHasEndIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Colours are rebuilt from interactionSource on every call, because there is no colors
    // parameter to supply them.
    AppMediumButton(
        text = text,
        colors = neutralButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        isEnabled = isEnabled,
        isLoading = isLoading,
        interactionSource = interactionSource,
        startIconId = startIconId,
        endIconId = endIconId,
        whenPressHasStartIcon = whenPressHasStartIcon,
        whenPressHasEndIcon = whenPressHasEndIcon
    )
}

/**
 * Same forwarding as NeutralMediumButton, but to AppSmallButton.
 */
@Composable
fun NeutralSmallButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    startIconId: ButtonIcon? = null,
    endIconId: ButtonIcon? = null,
    whenPressHasStartIcon: Boolean = true,
    whenPressHasEndIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    AppSmallButton(
        text = text,
        colors = neutralButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        isEnabled = isEnabled,
        isLoading = isLoading,
        interactionSource = interactionSource,
        startIconId = startIconId,
        endIconId = endIconId,
        whenPressHasStartIcon = whenPressHasStartIcon,
        whenPressHasEndIcon = whenPressHasEndIcon
    )
}

/**
 * Takes an Int iconId and an IconButtonSize instead of text and start or end icons. It also has no
 * colors parameter.
 */
@Composable
fun NeutralIconButton(
    iconId: Int,
    iconSize: IconButtonSize,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    AppIconButton(
        iconId = iconId,
        iconSize = iconSize,
        colors = neutralButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        isEnabled = isEnabled,
        isLoading = isLoading,
        interactionSource = interactionSource,
        contentDescription = contentDescription
    )
}

/**
 * The neutral container and content colours from AppTheme, plus their disabled forms and the
 * interactionSource, go to buttonStateColors, which returns the ButtonColors. AppTheme.colors is
 * read each time this function is called.
 */
@Composable
fun neutralButtonColors(
    interactionSource: MutableInteractionSource
): ButtonColors {
    return buttonStateColors(
        containerColor = AppTheme.colors.neutralContainer,
        contentColor = AppTheme.colors.neutralContent,
        disabledContainerColor = AppTheme.colors.neutralDisabledContainer,
        disabledContentColor = AppTheme.colors.neutralDisabledContent,
        interactionSource = interactionSource
    )
}
