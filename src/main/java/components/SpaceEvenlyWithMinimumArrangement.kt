package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Reports [spacing] as the least gap (Row and Column measure children with it) and lays them out
 * as [Arrangement.SpaceEvenly]; the counterpart of PlainSpaceBetweenWithMinimum.
 */
internal class SpaceEvenlyWithMinimumArrangement(override val spacing: Dp) : Arrangement.HorizontalOrVertical {
    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) =
        with(Arrangement.SpaceEvenly) { arrange(totalSize, sizes, layoutDirection, outPositions) }

    override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
        with(Arrangement.SpaceEvenly) { arrange(totalSize, sizes, outPositions) }

    override fun toString() = "Arrangement#SpaceEvenlyWithMinimum"
}
