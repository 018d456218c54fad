/*
 * Turns an Epoxy Carousel into a horizontal strip that shows one item at a time and snaps with a
 * LinearSnapHelper. Carousel asks for the layout manager and the snap helper factory. The helper
 * that the factory builds also adds a SnapOnScrollListener to this view, and its callback hands
 * each position to onScrolledToPosition.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import app.hallow.android.utilities.SnapOnScrollListener
import com.airbnb.epoxy.Carousel

/**
 * A Carousel RecyclerView with a horizontal LinearLayoutManager with snap helper
 */
class CarouselRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : Carousel(context, attrs, defStyleAttr) {

    init {
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        // Zero padding and one view per screen let each item take the full carousel width.
        setPadding(Carousel.Padding(0, 0, 0, 0, 0))
        setNumViewsToShowOnScreen(1f)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Null by default; the safe call makes snaps do nothing until a listener is assigned.
     */
    var onScrolledToPosition: ((Int)->Unit)? = null

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? = object : Carousel.SnapHelperFactory() {
        override fun buildSnapHelper(context: Context?): SnapHelper {
            return LinearSnapHelper().apply {
                // The listener is read on each snap so later assignments take effect
                this@CarouselRecyclerView.addOnScrollListener(SnapOnScrollListener(this) { position -> onScrolledToPosition?.invoke(position) })
            }
        }
    }
}
