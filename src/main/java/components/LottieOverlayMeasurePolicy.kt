/*
 * Lays out two children found by layoutId: a Lottie animation centred in the top 40% of the
 * height, and additional content starting at the 40% mark. The animation is measured and placed
 * only when that 40% band is at least contentSpacingPx tall. Pixel sizes are converted once from
 * the constructor's Density.
 */
package components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import theme.Dimensions
import kotlin.math.roundToInt

@Suppress("LocalVariableName")
internal class LottieOverlayMeasurePolicy(density: Density, dimensions: Dimensions) :
    MeasurePolicy {
    private val lottieSizePx: Int = with(density) {
        dimensions.msSpacing.roundToPx()
    }
    private val contentSpacingPx: Int = with(density) {
        illustrationSize.roundToPx()
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With maxHeight 500 the band is 200px, so the animation shows only if contentSpacingPx is
        // at most 200.
        val show_tree = constraints.maxHeight * 0.4f >= contentSpacingPx
        val tree_p = if (show_tree)
            measurables.first { it.layoutId == "lottieAnimation" }.measure(constraints)
        else null

        // first throws if no child carries this layoutId, so this child must always be present; it
        // gets the full constraints.
        val bottom_p = measurables.first { it.layoutId == "additionalContent" }.measure(constraints)

        val totalWidth = constraints.maxWidth
        val totalHeight = constraints.maxHeight

        // The layout always claims the full maximum width and height, whatever the children
        // measure.
        return layout(totalWidth, totalHeight) {
            placeChildren(
                tree_p,
                totalHeight,
                totalWidth,
                bottom_p
            )
        }
    }

    private fun Placeable.PlacementScope.placeChildren(
        lottieAnimationPlaceable: Placeable?,
        totalHeight: Int,
        totalWidth: Int,
        additionalContentPlaceable: Placeable
    ) {
        // Place the Lottie animation
        lottieAnimationPlaceable?.let {
            // Place the Lottie animation in the center of the upper 40% of the available space
            val lottieAnimationY = (totalHeight * 0.4f - it.height) / 2
            val lottieAnimationX = (totalWidth - it.width) / 2
            // With totalHeight 1000 and a 200px tall animation, Y is (400 - 200) / 2 = 100.
            lottieAnimationPlaceable.placeRelative(
                lottieAnimationX,
                lottieAnimationY.roundToInt()
            )
        }

        // Place the additional content
        additionalContentPlaceable.placeRelative(0, (totalHeight * 0.4f).roundToInt())
    }

}
