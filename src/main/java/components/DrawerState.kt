package components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.DraggableAnchors

/**
 * Stores the current state of the drawer in [anchoredState].
 */
class DrawerState {
    val anchoredState =
        AnchoredDraggableState(
            initialValue = OpenState.Closed,
        )

    val currentValue
        get() =
            anchoredState.currentValue

    /**
     * Offset of the drawer, or 0 while it is not yet known.
     */
    val offset
        get() =
            if (anchoredState.offset.isNaN()) {
                // Until updateAnchors runs, the offset is NaN. Zero equals the Closed anchor, so
                // readers see a closed drawer.
                0f
            } else {
                anchoredState.offset
            }

    /**
     * Derived status to determine if the drawer is open or not.
     */
    val isOpen
        get() = currentValue == OpenState.Open

    /**
     * Animate the drawer to be closed.
     */
    suspend fun animateClose() = anchoredState.animateTo(OpenState.Closed)

    /**
     * Animate the drawer to be open.
     */
    suspend fun animateOpen() = anchoredState.animateTo(OpenState.Open)

    /**
     * Updates the [DraggableAnchors] for the drawer based on its height.
     */
    fun updateAnchors(height: Float) {
        anchoredState.updateAnchors(defineAnchors(height))
    }

    /**
     * Offsets grow from Closed toward Open. With a height of 600f, the open drawer sits at offset
     * 600f.
     */
    private fun defineAnchors(height: Float): DraggableAnchors<OpenState> =
        DraggableAnchors {
            OpenState.Closed at 0f
            OpenState.Open at height
        }
}
