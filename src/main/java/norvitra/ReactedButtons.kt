package norvitra

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import theme.AppTheme

/**
 * The colours of a reaction the user has made: the selected surface instead of the neutral one,
 * following the button's own interaction state like [neutralButtonColors].
 */
@Composable
fun reactedButtonColors(
    interactionSource: MutableInteractionSource
): ButtonColors {
    return buttonStateColors(
        containerColor = AppTheme.colors.surfaceSelected,
        contentColor = AppTheme.colors.selectedText,
        pressedColor = AppTheme.colors.pressedSelectedContainer,
        interactionSource = interactionSource
    )
}
