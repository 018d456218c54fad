package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/**
 * Creates a space-between arrangement that keeps a minimum of [spacing] between children.
 */
fun Arrangement.spaceBetweenWithMinimum(spacing: Dp): Arrangement.HorizontalOrVertical =
    PlainSpaceBetweenWithMinimum(spacing)
