/*
 * Decides how much of a requested offset to apply on one side of a scrollable area, based on that
 * area's scroll state. The static object returns the offset unchanged. The lazy list and lazy grid
 * variants apply the full offset only while the content can still scroll toward that side, and 0
 * otherwise. The scroll-state variant clamps the offset to the distance already scrolled or still
 * left to scroll. Each variant compares equal to another only when it is the same kind and wraps
 * an equal state.
 */
package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlin.math.min

fun interface SideOffsetCalculator {
    /**
     * Returns the offset to apply on the given side; the input offset is the upper bound for every
     * variant shown.
     */
    fun scrollOffset(offset: Float, side: Side): Float

    object StaticCalculator : SideOffsetCalculator {
        override fun scrollOffset(offset: Float, side: Side) = offset

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is StaticCalculator
        }

        /**
         * Any fixed value keeps hashCode consistent with equals, because every StaticCalculator
         * compares equal to every other one.
         */
        override fun hashCode() = 4437526

        override fun toString() = "Static"
    }

    class StaticLazyListCalculator(private val lazyListState: LazyListState) : SideOffsetCalculator {
        /**
         * The offset is all or nothing: while the list can scroll backward, LEFT and TOP get the
         * full offset; at the start, they get 0f.
         */
        override fun scrollOffset(offset: Float, side: Side) = if (when (side) {
                Side.LEFT, Side.TOP -> lazyListState.canScrollBackward
                Side.RIGHT, Side.BOTTOM -> lazyListState.canScrollForward
            }
        ) offset else 0f

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StaticLazyListCalculator) return false
            return lazyListState == other.lazyListState
        }

        override fun hashCode() = lazyListState.hashCode()

        override fun toString() = "StaticLazyList(lazyListState=$lazyListState)"
    }

    class StaticLazyGridCalculator(private val lazyGridState: LazyGridState) : SideOffsetCalculator {
        /**
         * This applies the same all-or-nothing rule as the list variant, reading the grid's state
         * instead.
         */
        override fun scrollOffset(offset: Float, side: Side) = if (when (side) {
                Side.LEFT, Side.TOP -> lazyGridState.canScrollBackward
                Side.RIGHT, Side.BOTTOM -> lazyGridState.canScrollForward
            }
        ) offset else 0f

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StaticLazyGridCalculator) return false
            return lazyGridState == other.lazyGridState
        }

        override fun hashCode() = lazyGridState.hashCode()

        override fun toString() = "StaticLazyGrid(lazyGridState=$lazyGridState)"
    }

    class DynamicScrollCalculator(private val scrollState: ScrollState) : SideOffsetCalculator {
        /**
         * The result grows gradually with scroll position. For example, with value 30, maxValue
         * 100 and offset 50, TOP gives min(50, 30) = 30 and BOTTOM gives min(50, 70) = 50.
         */
        override fun scrollOffset(offset: Float, side: Side): Float =
            when (side) {
                Side.TOP,
                Side.LEFT -> min(offset, scrollState.value.toFloat())
                Side.BOTTOM,
                Side.RIGHT,
                    -> min(offset, scrollState.maxValue.toFloat() - scrollState.value.toFloat())
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DynamicScrollCalculator) return false
            return scrollState == other.scrollState
        }

        override fun hashCode() = scrollState.hashCode()

        override fun toString() = "DynamicScroll(scrollState=$scrollState)"
    }
}
