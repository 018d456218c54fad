package components

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Fades an image's edge out over [size] so the card colour shows through: the bottom edge when [inverted], else the top. */
fun Modifier.imageScrim(size: Dp, inverted: Boolean = false): Modifier =
    fadingEdge(if (inverted) Side.BOTTOM else Side.TOP, fadeSize = size)
