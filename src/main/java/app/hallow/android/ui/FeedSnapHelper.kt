/*
 * Snaps a RecyclerView so items align to the top. Every fling advances exactly one item from the
 * currently snapped view, whatever the fling speed.
 */
package app.hallow.android.ui

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class FeedSnapHelper : GravitySnapHelper(Gravity.TOP) {
    init {
        setScrollMsPerInch(25f)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION

        val currentPosition = layoutManager.getPosition(currentView)
        var targetPosition = RecyclerView.NO_POSITION

        // Zero velocity counts as forward. If both axes scroll, the vertical result below
        // overrides this one.
        if (layoutManager.canScrollHorizontally()) {
            if (velocityX < 0) {
                targetPosition = currentPosition - 1
            } else {
                targetPosition = currentPosition + 1
            }
        }

        // Example: with 5 items, current 4 and velocityY 300 give 5, which is clamped to 4.
        // Current 0 with velocityY -200 gives -1, which is clamped to 0.
        if (layoutManager.canScrollVertically()) {
            if (velocityY < 0) {
                targetPosition = currentPosition - 1
            } else {
                targetPosition = currentPosition + 1
            }
        }

        // Clamp the target position to [0, itemCount - 1]
        return (layoutManager.itemCount - 1).coerceAtMost(targetPosition.coerceAtLeast(0))
    }
}
