/*
 * Linear layout manager whose smooth scrolls use a custom scroller that, for vertical movement,
 * stops with the target item aligned to the start edge.
 */
package app.hallow.android.utilities

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnappingLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Each call builds a new scroller aimed at the given position; the state argument is not used.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = SnapScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    private class SnapScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Only vertical snapping is overridden; horizontal scrolls keep LinearSmoothScroller's
         * default alignment.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

    }
}
