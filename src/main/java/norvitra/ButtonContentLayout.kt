/*
 * Measures the text-and-icon row first against the parent's constraints, then the loading
 * animation capped at the row's size, so showing the animation cannot change the button's size.
 */
package norvitra

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId

// Sizes the content to the text and icons and centers the loading animation within that area
internal object ButtonContentLayout : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first throws if no child has this id, so both tagged children must always be emitted.
        val textAndIconMeasurable = measurables.first { it.layoutId == "textAndIcon" }
        val textAndIconPlaceable = textAndIconMeasurable.measure(constraints)
        val childConstraints = constraints.copy(
            maxWidth = textAndIconPlaceable.width,
            maxHeight = textAndIconPlaceable.height
        )

        val loadingAnimationMeasurable = measurables.first { it.layoutId == "loadingAnimation" }
        val loadingAnimationPlaceable = loadingAnimationMeasurable.measure(childConstraints)
        // Example: a 120 px row under a 200 px minimum width gives a 200 px layout, with the row
        // at x 0 and the animation centered across all 200 px.
        val width = maxOf(constraints.minWidth, textAndIconPlaceable.width)
        val height = maxOf(constraints.minHeight, textAndIconPlaceable.height)
        return layout(width, height) {
            loadingAnimationPlaceable.place(
                (width - loadingAnimationPlaceable.width) / 2,
                (textAndIconPlaceable.height - loadingAnimationPlaceable.height) / 2
            )
            textAndIconPlaceable.placeRelative(0, 0)
        }
    }
}
