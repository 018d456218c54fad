/*
 * Collapses a header while a descendant of the body scrolls, using a nested scroll connection that
 * receives scroll deltas from that descendant. Upward deltas move the header off screen before the
 * child scrolls. Downward deltas bring the header back only after the child has used all it can.
 * The connection and the two offset lambdas share both float states. The measured header height
 * bounds the scroll offset, and the body is always placed at height plus scroll offset, so it
 * stays directly under the visible part of the header.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

// topOffsetState holds the measured height of collapsingTop; scrollOffsetState
// moves between minus that height (fully collapsed) and 0 (fully expanded).
@Composable
fun CollapsingLayout(
    collapsingTop: @Composable BoxScope.() -> Unit,
    bodyContent: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    val topOffsetState = remember { mutableFloatStateOf(0f) }
    val scrollOffsetState = remember { mutableFloatStateOf(0f) }

    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Only upward drags (negative y) are taken here, so the header collapses first.
                // Downward drags pass through untouched so the child can scroll back to its top
                // before the header reappears.
                if (available.y >= 0f) return Offset.Zero

                val oldScrollOffset = scrollOffsetState.getScrollOffset()
                val topHeight = topOffsetState.getTopOffset()
                // When the header is already fully collapsed, nothing is consumed and the child
                // gets the whole delta.
                if (oldScrollOffset == -topHeight) return Offset.Zero

                // With a height of 200, an offset of -150 and -80 available, the sum of -230
                // clamps to -200. The method returns -50 as consumed and leaves -30 for the child.
                val newScrollOffset = (oldScrollOffset + available.y).coerceIn(-topHeight, 0f)
                scrollOffsetState.setScrollOffset(newScrollOffset)
                return Offset(0f, newScrollOffset - oldScrollOffset)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Only downward motion the child could not use expands the header, which means the
                // child has already reached its top.
                if (available.y <= 0f) return Offset.Zero

                val oldScrollOffset = scrollOffsetState.getScrollOffset()
                if (oldScrollOffset == 0f) return Offset.Zero

                // With an offset of -50 and 120 available, the sum of 70 clamps to 0, so 50 is
                // consumed.
                val newScrollOffset = (oldScrollOffset + available.y).coerceIn(-topOffsetState.getTopOffset(), 0f)
                scrollOffsetState.setScrollOffset(newScrollOffset)
                return Offset(0f, newScrollOffset - oldScrollOffset)
            }
        }
    }

    // The nested scroll modifier sits on the outer box, so scrollables anywhere inside the body
    // report to the connection.
    Box(modifier = modifier.fillMaxSize().nestedScroll(connection)) {
        Box(
            modifier = Modifier
                .onSizeChanged { topOffsetState.measureTopHeight(it) }
                .offset { scrollOffset(scrollOffsetState) },
        ) {
            collapsingTop()
        }
        // With a header height of 200 and a scroll offset of -50, the body is drawn at y = 150.
        Box(modifier = Modifier.offset { bodyOffset(topOffsetState, scrollOffsetState) }) {
            bodyContent()
        }
    }
}

private fun MutableFloatState.getTopOffset() = value

private fun MutableFloatState.getScrollOffset() = value

private fun MutableFloatState.setScrollOffset(value: Float) {
    this.value = value
}

/**
 * This runs on every size change and overwrites the height, but it does not clamp the current
 * scroll offset to the new height.
 */
private fun MutableFloatState.measureTopHeight(size: IntSize) {
    value = size.height.toFloat()
}

/**
 * Rounds to whole pixels, because the offset lambda takes an IntOffset.
 */
private fun Density.scrollOffset(scrollOffsetState: MutableFloatState): IntOffset =
    IntOffset(0, scrollOffsetState.getScrollOffset().roundToInt())

private fun Density.bodyOffset(topOffsetState: MutableFloatState, scrollOffsetState: MutableFloatState): IntOffset =
    IntOffset(
        0,
        (topOffsetState.getTopOffset() + scrollOffsetState.getScrollOffset()).roundToInt(),
    )
