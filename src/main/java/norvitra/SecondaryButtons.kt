/*
 * Provides secondary-styled buttons in three sizes. Each one builds its colors from the secondary
 * palette and then passes all its other arguments unchanged to the matching size composable. The
 * same interaction source goes to both the color builder and the button, so both observe the same
 * interactions.
 */
package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.AppTheme
import androidx.compose.material.ButtonColors

@Composable
fun SecondaryFullButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentModifier: androidx.compose.ui.graphics.painter.Painter? = null,
    labelModifier: androidx.compose.ui.graphics.painter.Painter? = null,
    visibleLabel: Boolean = true,
    visibleIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Colors are resolved from the current AppTheme on each recomposition, so a theme change
    // reaches the button without any extra state.
    val colors = secondaryButtonColors(interactionSource = interactionSource)
    FullButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentModifier = contentModifier,
        labelModifier = labelModifier,
        visibleLabel = visibleLabel,
        visibleIcon = visibleIcon,
        colors = colors
    )
}

@Composable
fun SecondaryMediumButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentModifier: androidx.compose.ui.graphics.painter.Painter? = null,
    labelModifier: androidx.compose.ui.graphics.painter.Painter? = null,
    visibleLabel: Boolean = true,
    visibleIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Differs from SecondaryFullButton only in calling MediumButton; the parameter lists of the
    // three wrappers should be kept in step when one of them changes.
    val colors = secondaryButtonColors(interactionSource = interactionSource)
    MediumButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentModifier = contentModifier,
        labelModifier = labelModifier,
        visibleLabel = visibleLabel,
        visibleIcon = visibleIcon,
        colors = colors
    )
}

@Composable
fun SecondarySmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentModifier: androidx.compose.ui.graphics.painter.Painter? = null,
    labelModifier: androidx.compose.ui.graphics.painter.Painter? = null,
    visibleLabel: Boolean = true,
    visibleIcon: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    // Same pattern for SmallButton; a parameter added to the underlying buttons must also be added
    // and forwarded here, or callers cannot set it through these wrappers.
    val colors = secondaryButtonColors(interactionSource = interactionSource)
    SmallButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        contentModifier = contentModifier,
        labelModifier = labelModifier,
        visibleLabel = visibleLabel,
        visibleIcon = visibleIcon,
        colors = colors
    )
}

@Composable
fun secondaryButtonColors(interactionSource: MutableInteractionSource): ButtonColors {
    // Passes the enabled and disabled content and container pairs from the secondary palette
    // separately, along with the interaction source the button itself receives.
    return buttonStateColors(
        contentColor = AppTheme.colors.secondaryButtonContent,
        containerColor = AppTheme.colors.secondaryButtonContainer,
        disabledContentColor = AppTheme.colors.secondaryButtonDisabledContent,
        disabledContainerColor = AppTheme.colors.secondaryButtonDisabledContainer,
        interactionSource = interactionSource,
    )
}
