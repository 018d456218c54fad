package adapters

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Smooth-scrolls [recyclerView] until [position] sits at the top, [speedFactor] times slower than
 * the default scroll speed.
 */
fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int, speedFactor: Float) {
    val layoutManager = recyclerView.layoutManager ?: return
    val scroller = object : LinearSmoothScroller(recyclerView.context) {
        override fun getVerticalSnapPreference() = SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
            super.calculateSpeedPerPixel(displayMetrics) * speedFactor
    }
    scroller.targetPosition = position
    layoutManager.startSmoothScroll(scroller)
}
