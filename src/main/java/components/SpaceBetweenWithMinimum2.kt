/*
 * Supplies the arrangement returned by spaceBetweenWithMinimum; both arrange overloads hand their
 * work to SpaceBetween.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** Reports [spacing] but lays out children exactly as [Arrangement.SpaceBetween]. */
internal class PlainSpaceBetweenWithMinimum constructor(
    override val spacing: Dp
): Arrangement.HorizontalOrVertical {
    /**
     * Horizontal overload; layoutDirection is passed through, so right-to-left rows mirror.
     */
    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        with(Arrangement.SpaceBetween) { arrange(totalSize, sizes, layoutDirection, outPositions) }
    }

    /**
     * Vertical overload, which takes no layout direction.
     */
    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        with(Arrangement.SpaceBetween) { arrange(totalSize, sizes, outPositions) }
    }

    /**
     * Fixed label shown when the arrangement is printed.
     */
    override fun toString(): String {
        return "Arrangement#SpaceBetweenWithMinimum"
    }
}
