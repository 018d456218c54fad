/*
 * Four composable wrappers give small, large, full-width and icon buttons one shared colour
 * scheme: theme content colour on a transparent container, with theme disabled colours when
 * disabled. Each wrapper forwards its arguments unchanged to the matching base button. It builds
 * its colours from the same interaction source it hands to that base, so colour changes and press
 * handling track one stream of interactions.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import theme.AppTheme

/**
 * The default interaction source is remembered per call site, so it survives recomposition. A
 * caller that passes its own source can also observe this button's presses.
 */
@Composable
fun TransparentWhiteSmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    isScaled: Boolean = true,
    hasRipple: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Arguments are positional, so their order must match BaseSmallButton's parameters. Swapping
    // enabled, loading, isScaled or hasRipple would still compile, since all are Boolean.
    BaseSmallButton(
        text,
        transparentWhiteButtonColors(interactionSource),
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        leadingIcon,
        trailingIcon,
        isScaled,
        hasRipple
    )
}

@Composable
fun TransparentWhiteLargeButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    isScaled: Boolean = true,
    hasRipple: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Same positional order as the small variant; only the base composable differs.
    BaseLargeButton(
        text,
        transparentWhiteButtonColors(interactionSource),
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        leadingIcon,
        trailingIcon,
        isScaled,
        hasRipple
    )
}

@Composable
fun TransparentWhiteFullButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    isScaled: Boolean = true,
    hasRipple: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Forwards the same positional arguments to the full-size base.
    BaseFullButton(
        text,
        transparentWhiteButtonColors(interactionSource),
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        leadingIcon,
        trailingIcon,
        isScaled,
        hasRipple
    )
}

/**
 * The icon variant takes no text, side icons, isScaled or hasRipple flag, so BaseIconButton's own
 * defaults decide those.
 */
@Composable
fun TransparentWhiteIconButton(
    icon: Int,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // contentDescription is passed by name, so it binds correctly whatever parameters
    // BaseIconButton declares between it and interactionSource.
    BaseIconButton(
        icon,
        size,
        transparentWhiteButtonColors(interactionSource),
        onClick,
        modifier,
        enabled,
        loading,
        interactionSource,
        contentDescription = contentDescription
    )
}

// Colors shared by all transparent white buttons; they follow the given interaction source.
@Composable
private fun transparentWhiteButtonColors(interactionSource: MutableInteractionSource): ButtonColors =
    buttonStateColors(
        interactionSource = interactionSource,
        contentEnabled = AppTheme.colors.buttonContent,
        containerEnabled = Color.Transparent,
        contentDisabled = AppTheme.colors.buttonDisabledContent,
        containerDisabled = AppTheme.colors.buttonDisabledContainer
    )
