/*
 * Tracks a vertical swipe offset between 0 and startAnchor minus endAnchor, acting as a
 * nested-scroll connection so a child scrollable's drags move it before or after the child
 * scrolls. Offset and progress live in Compose float states, so readers recompose when either
 * changes, and onSwipe updates both together. animateToRest and reset return the offset to 0, the
 * anchor setters change the range for later swipes, and Saver stores the state for restoration.
 */
package components

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class SwipeOffsetState(
    private var startAnchor: Float,
    private var endAnchor: Float,
) : NestedScrollConnection {
    private val offsetState = mutableFloatStateOf(0f)
    private val progressState = mutableFloatStateOf(0f)

    val offset: Float
        get() = offsetState.floatValue

    val progress: Float
        get() = progressState.floatValue

    private var previousOffset = 0f

    /**
     * After the child has scrolled, leftover downward drag (positive y) moves the offset back
     * toward 0, but only once the offset has left 0.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y

        return if (delta > 0 && offset != 0f) {
            onSwipe(delta)
        } else {
            Offset.Zero
        }
    }

    /**
     * Upward drag (negative y) is taken by the offset before the child scrolls, so the swipe moves
     * first and the child only gets what is left.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y

        return if (delta < 0 && offset != -endAnchor) {
            onSwipe(delta)
        } else {
            Offset.Zero
        }
    }

    /**
     * Suspends until the animation to 0 finishes and updates offset and progress on every frame,
     * so it must be called from a coroutine.
     */
    suspend fun animateToRest() {
        AnimationState(initialValue = offset).animateTo(targetValue = 0f) {
            setOffset(value)
            setProgress(-offset / (endAnchor - startAnchor))
            previousOffset = offset
        }
    }

    fun reset() {
        setOffset(0f)
        previousOffset = offset
        setProgress(0f)
    }

    fun setEndAnchor(anchor: Float) {
        endAnchor = anchor
    }

    fun setStartAnchor(anchor: Float) {
        startAnchor = anchor
    }

    // Moves the offset by delta within its bounds and returns the vertical amount consumed.
    private fun onSwipe(delta: Float): Offset {
        val currentOffset = offset
        // For example, with startAnchor 100 and endAnchor 300 the range is -200 to 0. From -150, a
        // delta of -80 is clamped to -200, so -50 is consumed and progress becomes 200/200 = 1.
        val newValue = (delta + currentOffset).coerceIn(-endAnchor + startAnchor, 0f)

        setOffset(newValue)
        setProgress(-offset / (endAnchor - startAnchor))

        return Offset(x = 0f, y = newValue - currentOffset)
    }

    private fun setOffset(value: Float) {
        offsetState.floatValue = value
    }

    private fun setProgress(value: Float) {
        progressState.floatValue = value
    }

    companion object {
        /**
         * Restore reads the list by position, so its order must match save, and each entry is cast
         * to Number before conversion to Float.
         */
        val Saver = listSaver<SwipeOffsetState, Float>(
            save = { listOf(it.startAnchor, it.endAnchor, it.offset, it.progress, it.previousOffset) },
            restore = {
                SwipeOffsetState(
                    startAnchor = (it[0] as Number).toFloat(),
                    endAnchor = (it[1] as Number).toFloat(),
                ).apply {
                    setOffset(value = (it[2] as Number).toFloat())
                    setProgress(value = (it[3] as Number).toFloat())
                    previousOffset = (it[4] as Number).toFloat()
                }
            }
        )
    }
}
