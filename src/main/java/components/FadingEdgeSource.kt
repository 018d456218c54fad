package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * What decides whether an edge fades (FadingEdge.kt): Default always fades; a scroll source fades
 * an edge only while the content can still scroll towards it. The screens name it FadeSource,
 * FadingEdgeState, ScrollSource, ScrollStateSource, FadingEdgeCondition or FadingEdgeScrollState.
 */
sealed class FadingEdgeSource {
    open fun resolveFadeSize(fadeSizePx: Float, side: Side): Float = fadeSizePx

    data object Default : FadingEdgeSource()

    abstract class Scrolling(private val state: ScrollableState) : FadingEdgeSource() {
        override fun resolveFadeSize(fadeSizePx: Float, side: Side): Float {
            val more = when (side) {
                Side.TOP, Side.LEFT -> state.canScrollBackward
                Side.BOTTOM, Side.RIGHT -> state.canScrollForward
            }
            return if (more) fadeSizePx else 0f
        }
    }

    class Scroll(state: ScrollState) : Scrolling(state)
    class LazyList(state: LazyListState) : Scrolling(state)
    class Lazy(state: LazyListState) : Scrolling(state)
    class LazyGrid(state: LazyGridState) : Scrolling(state)
}

/** Fades the top and bottom edges. */
fun Modifier.fadingEdge(fadeSize: Dp, type: FadingEdgeSource = FadingEdgeSource.Default): Modifier =
    fadingEdge(Side.TOP, Side.BOTTOM, fadeSize = fadeSize, type = type)

fun Modifier.fadingEdges(fadeSize: Dp, source: FadingEdgeSource = FadingEdgeSource.Default): Modifier =
    fadingEdge(fadeSize, source)

fun Modifier.fadingEdges(edges: Array<Side>, fadeSize: Dp, source: FadingEdgeSource = FadingEdgeSource.Default): Modifier =
    fadingEdge(*edges, fadeSize = fadeSize, type = source)

/** A straight gradient from one colour at start to the other at end. */
fun Brush.Companion.edgeFadeGradient(from: Color, to: Color, start: Offset, end: Offset): Brush =
    linearGradient(listOf(from, to), start, end)
