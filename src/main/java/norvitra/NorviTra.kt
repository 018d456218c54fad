/*
 * Provides lighten-colored versions of the Hallow full, small, medium, large and icon buttons.
 * Each wrapper passes its arguments through by name without change and adds only the colors
 * argument, which lightenButtonColors builds. Each call uses one MutableInteractionSource, and
 * that same instance goes to both the color builder and the button. When the caller passes no
 * source, a new one is remembered at that call site and kept across recompositions.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter as ButtonIcon
import androidx.compose.material.ButtonColors
import androidx.compose.material.ContentAlpha
import theme.HallowTheme

/**
 * Full button in the lighten colors.
 */
@Composable
fun LightenFullButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The colors are rebuilt from the current theme on every recomposition rather than stored, so
    // a theme change reaches the button on its next recomposition. Any HallowFullButton parameter
    // not named here stays at that function's own default.
    HallowFullButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = lightenButtonColors(interactionSource),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
        interactionSource = interactionSource,
    )
}

/**
 * Small button in the lighten colors.
 */
@Composable
fun LightenSmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // This forwards the same values as the full button, so only the target differs and any
    // size-specific layout comes from HallowSmallButton. The wrapper does not check combinations
    // such as a null leadingIcon with showLeadingIcon true and leaves them to the target.
    HallowSmallButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = lightenButtonColors(interactionSource),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
        interactionSource = interactionSource,
    )
}

/**
 * Medium button in the lighten colors.
 */
@Composable
fun LightenMediumButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // A caller that supplies its own interactionSource to observe presses reads the same object
    // that the color builder receives here.
    HallowMediumButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = lightenButtonColors(interactionSource),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
        interactionSource = interactionSource,
    )
}

/**
 * Large button in the lighten colors.
 */
@Composable
fun LightenLargeButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The colors call names its argument here, while the other wrappers pass it by position. The
    // function has a single parameter, so both forms bind the same value.
    HallowLargeButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = lightenButtonColors(interactionSource = interactionSource),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        showLeadingIcon = showLeadingIcon,
        showTrailingIcon = showTrailingIcon,
        interactionSource = interactionSource,
    )
}

/**
 * Icon button in the lighten colors.
 */
@Composable
fun LightenIconButton(
    iconRes: Int,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // Unlike the text buttons, this one takes a resource id and a required IconButtonSize instead
    // of painters and show flags. It also forwards contentDescription, which stays null unless the
    // caller gives one. The colors come from the same lighten builder, so icon and text buttons
    // share one palette.
    HallowIconButton(
        iconRes = iconRes,
        size = size,
        colors = lightenButtonColors(interactionSource),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentDescription = contentDescription,
    )
}

/**
 * Reads the lighten palette from HallowTheme, so it has to run inside composition under that
 * theme. Disabled container takes lightenDisabled; disabled content is lightenContent at the disabled alpha. The interaction source
 * is the caller's, the same one the button receives, so any state the colors follow comes from
 * this button.
 */
@Composable
private fun lightenButtonColors(
    interactionSource: MutableInteractionSource
): ButtonColors = buttonStateColors(
    enabledContainerColor = HallowTheme.colors.lightenContainer,
    enabledContentColor = HallowTheme.colors.lightenContent,
    disabledContainerColor = HallowTheme.colors.lightenDisabled,
    disabledContentColor = HallowTheme.colors.lightenContent.copy(alpha = ContentAlpha.disabled),
    interactionSource = interactionSource,
)
