package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/**
 * The card the section items draw on: a surface in the card shape. The screens name its colour
 * backgroundColor, color or containerColor (AppCard is the same card under its other name).
 */
@Composable
fun HallowCard(
    modifier: Modifier = Modifier,
    shape: Shape = HallowTheme.shapes.card,
    backgroundColor: Color = HallowTheme.colors.surface(),
    color: Color = backgroundColor,
    containerColor: Color = color,
    contentColor: Color = contentColorFor(containerColor),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) = surface(modifier, shape, containerColor, contentColor, border, elevation, content)

/** The plain surface in the words of the screens that give it a color (Surface, AppSurface). */
@Composable
fun HallowSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = HallowTheme.colors.surface(),
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) = surface(modifier, shape, color, contentColor, border, elevation, content)
