/*
 * Reports to a callback the adapter position that a SnapHelper settles on in a RecyclerView, once
 * per change. Both scroll callbacks pass the layout manager's snap view position into
 * updateSnapPosition, which keeps the last position seen. onScrolled only records the first
 * position, without reporting it; after that, only transitions to the idle state look for a new
 * position.
 */
package app.hallow.android.utilities

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Listen when snapping has happened in a RecyclerView using a SnapHelper
 */

class SnapPositionListener(
    private val snapHelper: SnapHelper,
    private val listener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Stays NO_POSITION until the first snap view is found; every later report is compared against
     * it.
     */
    private var snapPosition: Int = RecyclerView.NO_POSITION

    private fun findSnapPosition(view: RecyclerView): Int {
        val layoutManager = view.layoutManager ?: return RecyclerView.NO_POSITION

        return snapHelper.findSnapView(layoutManager)?.let(layoutManager::getPosition)
                ?: RecyclerView.NO_POSITION
    }

    private fun hasSnapped(): Boolean = snapPosition != RecyclerView.NO_POSITION

    private fun updateSnapPosition(position: Int) {
        if (snapPosition == position) return

        // The first real position only primes the state, so the listener fires only when moving
        // from one known position to another.
        if (hasSnapped()) {
            listener.invoke(position)
        }
        snapPosition = position
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        updateSnapPosition(findSnapPosition(recyclerView))
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (hasSnapped()) return

        updateSnapPosition(findSnapPosition(recyclerView))
    }
}
