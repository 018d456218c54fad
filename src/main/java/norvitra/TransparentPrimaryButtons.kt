/*
 * Provides transparent-background variants of the Hallow full, small, medium, large and icon
 * buttons by forwarding every argument unchanged to the matching Hallow button and adding colours
 * from transparentPrimaryButtonColors. Each wrapper hands one MutableInteractionSource instance to
 * both the colour builder and the button, so colours that depend on interaction track that
 * button's own events. The colour helper reads HallowTheme, so it must run inside composition,
 * which is why it is marked @Composable.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import theme.HallowTheme

/**
 * Full-size transparent primary button. The default interactionSource is remembered per call site,
 * so it survives recomposition; a caller passing its own source can observe presses or share them
 * with other components.
 */
@Composable
fun TransparentPrimaryFullButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentModifier: Painter? = null,
    trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The same interactionSource goes to the colour helper and to the button; passing different
    // instances would leave the colours out of step with the clicks. contentModifier and
    // trailingModifier are Painters and are forwarded as is.
    HallowFullButton(
        text = text,
        buttonColors = transparentPrimaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentModifier = contentModifier,
        trailingModifier = trailingModifier,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
    )
}

/**
 * Small variant; its arguments and defaults match the full button, and only the Hallow button it
 * renders differs.
 */
@Composable
fun TransparentPrimarySmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentModifier: Painter? = null,
    trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    HallowSmallButton(
        text = text,
        buttonColors = transparentPrimaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentModifier = contentModifier,
        trailingModifier = trailingModifier,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
    )
}

/**
 * Medium variant with the same arguments and forwarding as the full button.
 */
@Composable
fun TransparentPrimaryMediumButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentModifier: Painter? = null,
    trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    HallowMediumButton(
        text = text,
        buttonColors = transparentPrimaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentModifier = contentModifier,
        trailingModifier = trailingModifier,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
    )
}

/**
 * Large variant with the same arguments and forwarding as the full button.
 */
@Composable
fun TransparentPrimaryLargeButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentModifier: Painter? = null,
    trailingModifier: Painter? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    HallowLargeButton(
        text = text,
        buttonColors = transparentPrimaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentModifier = contentModifier,
        trailingModifier = trailingModifier,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
    )
}

/**
 * Icon-only variant, so it has no text or leading and trailing painters. The icon Int and size go
 * straight to HallowIconButton. contentDescription may be null.
 */
@Composable
fun TransparentPrimaryIconButton(
    icon: Int,
    size: IconButtonSize,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // Colours come from the same helper as the text buttons, so all five variants share one
    // palette.
    HallowIconButton(
        icon = icon,
        size = size,
        buttonColors = transparentPrimaryButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentDescription = contentDescription,
    )
}

/**
 * Builds the shared colour set by calling buttonStateColors with a transparent container and the
 * theme's primary content, pressed and disabled colours, passing along the caller's
 * interactionSource.
 */
@Composable
private fun transparentPrimaryButtonColors(interactionSource: MutableInteractionSource): ButtonColors {
    // The container is always Color.Transparent, so only text and icon colours change with state
    // and the background behind the button shows through.
    val containerColor = Color.Transparent
    // The theme is read on each composition, so a change to HallowTheme's colours reaches every
    // one of these buttons.
    val hallowColors = HallowTheme.colors
    return buttonStateColors(
        containerColor = containerColor,
        textColor = hallowColors.primaryContent,
        pressColor = hallowColors.primaryPressed,
        disabledContentColor = hallowColors.primaryDisabled,
        interactionSource = interactionSource,
    )
}
