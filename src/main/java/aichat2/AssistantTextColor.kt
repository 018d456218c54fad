/*
 * Lets the object be called like a composable function that returns the current theme's primary
 * text color, read during composition.
 */
package aichat2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.HallowTheme

object AssistantTextColor {

    @Composable
    private fun assistantTextColor(): Color {
        val colors = HallowTheme.colors
        return colors.textPrimary
    }

    @Composable
    operator fun invoke(): Color = assistantTextColor()
}
