package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A shadow of [size] in [color] cast by [shape] beneath the content. */
fun Modifier.dropShadow(size: Dp, color: Color, shape: Shape): Modifier =
    shadow(elevation = size, shape = shape, ambientColor = color, spotColor = color)
