/*
 * Exposes an arrangement built from a given minimum distance as an Arrangement extension.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

fun Arrangement.spaceEvenlyWithMinimum(
    minDistance: Dp
): Arrangement.HorizontalOrVertical = SpaceEvenlyWithMinimumArrangement(minDistance)
