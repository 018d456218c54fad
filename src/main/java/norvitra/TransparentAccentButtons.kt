/*
 * Defines two button composables that share one colour scheme, a transparent container with
 * accent-coloured content, and differ only in whether they draw through LargeButton or
 * SmallButton. Each public function passes its arguments on unchanged and adds colours from a
 * private helper that reads AppTheme.colors. The same interactionSource object goes to both that
 * helper and the button.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material.ButtonColors
import theme.AppTheme

/**
 * The default interactionSource is remembered, so it stays the same object across recompositions.
 * A caller can pass its own to watch or share the button's interactions.
 */
@Composable
fun TransparentAccentLargeButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    visible: Boolean = true,
    fullWidth: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    LargeButton(
        text = text,
        onClick = onClick,
        colors = transparentAccentButtonColors(interactionSource),
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        visible = visible,
        fullWidth = fullWidth
    )
}

/**
 * Takes the same parameters and defaults as the large variant, including fullWidth set to true.
 */
@Composable
fun TransparentAccentSmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    visible: Boolean = true,
    fullWidth: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    SmallButton(
        text = text,
        onClick = onClick,
        colors = transparentAccentButtonColors(interactionSource),
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        visible = visible,
        fullWidth = fullWidth
    )
}

/**
 * Only the enabled container is fixed to Color.Transparent. Content uses the theme accent, and
 * disabled states use the theme's disabledContainerColor and disabledContentColor.
 */
@Composable
private fun transparentAccentButtonColors(interactionSource: MutableInteractionSource): ButtonColors {
    return buttonStateColors(
        interactionSource,
        containerColor = Color.Transparent,
        contentColor = AppTheme.colors.accent,
        disabledContainerColor = AppTheme.colors.disabledContainerColor,
        disabledContentColor = AppTheme.colors.disabledContentColor,
    )
}
