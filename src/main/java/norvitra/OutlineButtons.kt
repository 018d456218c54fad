/*
 * Builds outline-style buttons by wrapping ThemedIconButton and ThemedSmallButton with a
 * transparent container and a border taken from the theme's border width and colour. Both public
 * composables get their colours from outlineButtonColors, passing it the same state object they
 * hand to the button, so colour resolution and the button share one interaction source.
 */
package norvitra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter as ButtonIcon
import androidx.compose.foundation.interaction.MutableInteractionSource as ScrollState
import androidx.compose.material.ButtonColors
import theme.AppTheme

@Composable
fun OutlineIconButton(
    icon: Int,
    size: IconButtonSize,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    contentDescription: String? = null,
    state: ScrollState = remember { ScrollState() },
    onClick: () -> Unit
) {
    // When the caller passes no state, a remembered default keeps one instance for this call site
    // across recompositions.
    val colors = outlineButtonColors(state)
    // Arguments are positional, so their order must match ThemedIconButton's parameter list
    // exactly.
    ThemedIconButton(
        icon,
        size,
        colors,
        onClick,
        modifier,
        enabled,
        loading,
        state,
        BorderStroke(
            AppTheme.dimens.borderWidth(),
            AppTheme.colors.border(),
        ),
        contentDescription
    )
}

@Composable
fun OutlineSmallButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: ButtonIcon? = null,
    trailingIcon: ButtonIcon? = null,
    showLeadingIcon: Boolean = true,
    showTrailingIcon: Boolean = true,
    state: ScrollState = remember { ScrollState() },
    onClick: () -> Unit
) {
    val colors = outlineButtonColors(state)
    // Same positional rule applies here, with icon slots before the border.
    ThemedSmallButton(
        text,
        colors,
        onClick,
        modifier,
        enabled,
        loading,
        state,
        leadingIcon,
        trailingIcon,
        showLeadingIcon,
        showTrailingIcon,
        BorderStroke(
            AppTheme.dimens.borderWidth(),
            AppTheme.colors.border(),
        )
    )
}

@Composable
private fun outlineButtonColors(state: ScrollState): ButtonColors {
    val contentColor = AppTheme.colors.content()
    // Only the disabled state gets a filled background; enabled buttons show just border and
    // content.
    val backgroundColor = Color.Transparent
    val disabledBackgroundColor = AppTheme.colors.disabledBackground()
    return buttonStateColors(
        interactionSource = state,
        containerColor = backgroundColor,
        contentColor = contentColor,
        disabledContainerColor = disabledBackgroundColor,
        disabledContentColor = AppTheme.colors.disabledContent()
    )
}
