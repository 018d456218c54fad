/*
 * Defines a vertical, full-page Epoxy carousel that ignores all touch input, so its page changes
 * only through code. It snaps one page at a time with a PagerSnapHelper, and the scroll listener
 * added with that helper passes each snapped position to onScrolledToPosition. Every child is
 * stretched to the carousel's height.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.hallow.android.R
import app.hallow.android.utilities.SnapPositionListener
import com.airbnb.epoxy.Carousel

class BibleCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : Carousel(context, attrs, defStyleAttr) {

    init {
        isNestedScrollingEnabled = true
        overScrollMode = View.OVER_SCROLL_NEVER
        setPadding(Carousel.Padding(0, 0, 0, 0, 0))
        // With one view per screen, each page fills the carousel and the pager snap lands on a
        // single page.
        numViewsToShowOnScreen = 1f
    }

    /**
     * Replaces the base sizing. The original width is saved under the Epoxy tag, and the height is
     * forced to MATCH_PARENT, because in this vertical list the carousel's height is the page
     * size.
     */
    override fun onChildAttachedToWindow(child: View) {
        if (numViewsToShowOnScreen > 0f) {
            // Set the child view attribute to keep track of the initial size.
            child.setTag(R.id.epoxy_recycler_view_child_initial_size_id, child.layoutParams.width)
            // Set each child view to have the height of the carousel.
            val params = child.layoutParams as RecyclerView.LayoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            child.layoutParams = params
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory {
        return object : Carousel.SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper {
                val carouselSnapHelper = PagerSnapHelper()
                // Adds a new listener each time a snap helper is built. The listener reads
                // onScrolledToPosition when it fires, so the callback can be set after
                // construction.
                addOnScrollListener(
                    SnapPositionListener(carouselSnapHelper) {
                            onScrolledToPosition?.invoke(it)
                    }
                )
                return carouselSnapHelper
            }
        }
    }

    var onScrolledToPosition: ((Int) -> Unit)? = null

    /**
     * Returning false from both touch methods means user gestures neither scroll nor get claimed
     * by this view.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
