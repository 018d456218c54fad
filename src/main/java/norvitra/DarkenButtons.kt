/*
 * Gives buttons a shared "darken" colour scheme, and each public composable is a thin wrapper. The
 * full and medium variants pass their text, icon, state and callback parameters unchanged to
 * AppFullButton or AppMediumButton. The icon variant does the same with AppIconButton. Each one
 * adds a ButtonColors value built by darkenButtonColors from the same interactionSource it gives
 * the button, so the button and its colours see one interaction stream.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter as Icon
import theme.AppTheme
import androidx.compose.material.ButtonColors

/**
 * The default interactionSource is remembered at the caller's position in the composition, so it
 * survives recomposition. A caller that passes its own source can observe the button's presses.
 */
@Composable
fun DarkenFullButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Icon? = null,
    trailingIcon: Icon? = null,
    animated: Boolean = true,
    haptic: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // The same interactionSource object goes to both the button and darkenButtonColors. Giving
    // either one a separate source would stop the colours from seeing the button's interactions.
    AppFullButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        animated = animated,
        haptic = haptic,
        interactionSource = interactionSource,
        colors = darkenButtonColors(interactionSource)
    )
}

@Composable
fun DarkenMediumButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Icon? = null,
    trailingIcon: Icon? = null,
    animated: Boolean = true,
    haptic: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    AppMediumButton(
        modifier = modifier,
        text = text,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        animated = animated,
        haptic = haptic,
        interactionSource = interactionSource,
        colors = darkenButtonColors(interactionSource)
    )
}

/**
 * The icon is an Int resource id passed as iconRes. Unlike the text buttons, this wrapper exposes
 * no leadingIcon, trailingIcon, animated or haptic parameters.
 */
@Composable
fun DarkenIconButton(
    icon: Int,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    AppIconButton(
        modifier = modifier,
        iconRes = icon,
        size = size,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        interactionSource = interactionSource,
        colors = darkenButtonColors(interactionSource),
        contentDescription = contentDescription
    )
}

@Composable
private fun darkenButtonColors(interactionSource: MutableInteractionSource): ButtonColors {
    return appButtonColors(
        interactionSource = interactionSource,
        backgroundColor = AppTheme.colors.darkenButtonBackground,
        contentColor = AppTheme.colors.darkenButtonContent,
        disabledBackgroundColor = AppTheme.colors.darkenButtonDisabledBackground,
        disabledContentColor = AppTheme.colors.darkenButtonDisabledContent
    )
}
