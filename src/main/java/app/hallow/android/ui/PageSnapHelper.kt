/*
 * Snap helper that moves at most one item per fling. It finds the item currently snapped to the
 * top, steps one position in the fling direction, and clamps the result to the list bounds. Fling
 * distance is capped at half the view, and snap scrolling runs at 25 ms per inch.
 */
package app.hallow.android.ui

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper as BaseSnapHelper

class PageSnapHelper: BaseSnapHelper(Gravity.TOP) {

    init {
        setMaxFlingSizeFraction(0.5f)
        setScrollMsPerInch(25f)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val position = layoutManager.getPosition(currentView)
        // Zero velocity counts as forward, so the target becomes position + 1.
        val horizontalNext = if(velocityX < 0) position - 1 else position + 1
        val verticalNext = if(velocityY < 0) position - 1 else position + 1
        // Vertical scrolling wins when both directions are possible
        val nextPosition = when {
            layoutManager.canScrollVertically() -> verticalNext
            layoutManager.canScrollHorizontally() -> horizontalNext
            else -> RecyclerView.NO_POSITION
        }
        // Clamps into range. From item 0, a backward fling gives -1 and stays at 0. On the last
        // item, a forward fling stays put. NO_POSITION (-1) also becomes 0.
        return nextPosition.coerceAtLeast(0).coerceAtMost(layoutManager.itemCount - 1)
    }
}
