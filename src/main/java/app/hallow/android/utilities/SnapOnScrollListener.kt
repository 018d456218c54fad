/*
 * Reports a snap position once per change: each time scrolling goes idle, it asks the snap helper
 * for its view and compares that view's position with the last one reported.
 */
package app.hallow.android.utilities

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Reports the position [snapHelper] snaps to whenever a scroll comes to rest on a new one. */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChange: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    /**
     * Starts at NO_POSITION, so the first position a scroll settles on is reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val position = snapHelper.findSnapView(layoutManager)?.let(layoutManager::getPosition) ?: return
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChange(position)
        }
    }
}
