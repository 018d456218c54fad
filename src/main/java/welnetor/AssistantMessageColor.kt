/*
 * Gives assistant messages the theme's primary text color, read inside composition.
 */
package welnetor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.HallowTheme

internal object AssistantMessageColor {

    val color: @Composable () -> Color = { HallowTheme.colors.textPrimary }
}
