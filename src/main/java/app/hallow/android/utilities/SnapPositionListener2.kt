/*
 * Reports the adapter position of the view that a SnapHelper snaps to, calling the listener only
 * when that position changes. Both scroll callbacks look up the snapped view and pass the result
 * through the same change check.
 */
package app.hallow.android.utilities

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapPositionListener2(
    private val snapHelper: SnapHelper,
    private val listener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {
    /**
     * Starts at -1, the same value returned when there is no layout manager or snap view, so an
     * early -1 is never reported; a -1 that follows a real position is reported.
     */
    private var lastPosition: Int = -1

    private fun findSnappedPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return -1
        val snapView = snapHelper.findSnapView(layoutManager) ?: return -1

        return layoutManager.getPosition(snapView)
    }

    private fun notifyPositionChanged(position: Int) {
        if (lastPosition != position) {
            listener.invoke(position)
            lastPosition = position
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val position = findSnappedPosition(recyclerView)
            notifyPositionChanged(position)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This runs on every scroll step, so the listener can fire mid-scroll whenever the nearest
        // view changes, not only once scrolling settles.
        val position = findSnappedPosition(recyclerView)
        notifyPositionChanged(position)
    }
}
