/*
 * Lays out an Epoxy carousel vertically, sizes each child from the carousel's own height as it
 * attaches, and reports snapped positions. Sizing in onChildAttachedToWindow reads
 * spaceForChildren, which uses the measured or screen height until the carousel has a real height.
 * The snap helper built by the factory feeds SnapPositionListener, and each position it reports
 * goes to onScrolledToPosition.
 */
package app.hallow.android.ui

import adapters.getItemCount
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SnapHelper
import app.hallow.android.R
import app.hallow.android.utilities.SnapPositionListener
import com.airbnb.epoxy.Carousel

/**
 * A vertical carousel.
 */
class LansaVexCarousel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {
    /**
     * When true, item 0 gets the full spaceForChildren height, just like the last item.
     */
    var firstItemFullSize: Boolean = false
    /**
     * Receives each position SnapPositionListener reports; while null, snaps are not reported.
     */
    var onScrolledToPosition: ((index: Int) -> Unit)? = null

    init {
        isNestedScrollingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        // Zero padding on every side and zero spacing between items.
        setPadding(Padding(0, 0, 0, 0, 0))
        // With 1.25, an item that is not full size is 1 / 1.25 = 80% of the space, so a 1000 px
        // area shows one 800 px item and a 200 px slice of the next.
        numViewsToShowOnScreen = 1.25f
    }

    private val spaceForChildren: Int
        get() = getViewHeight() - paddingTop - if (clipToPadding) paddingBottom else 0

    /**
     * Falls back to measuredHeight and then to the display height, so children attached before the
     * first layout still get a nonzero size.
     */
    private fun View.getViewHeight(): Int {
        return height.takeIf { it > 0 }
            ?: measuredHeight.takeIf { it > 0 }
            ?: context.resources.displayMetrics.heightPixels
    }

    override fun onChildAttachedToWindow(child: View) {
        if (numViewsToShowOnScreen > 0f) {
            child.setTag(
                R.id.epoxy_recycler_view_child_initial_size_id, child.layoutParams.width
            )
            val index = getChildAdapterPosition(child)
            // The last item (and optionally the first) takes the full height; others share it.
            child.layoutParams.height = if (firstItemFullSize && index == 0) {
                spaceForChildren
            } else if (index == getItemCount() - 1) {
                spaceForChildren
            } else {
                (spaceForChildren.toFloat() / numViewsToShowOnScreen).toInt()
            }
        }
    }

    override fun createLayoutManager(): LayoutManager {
        return LinearLayoutManager(context, VERTICAL, false)
    }

    override fun getSnapHelperFactory(): SnapHelperFactory {
        return object : SnapHelperFactory() {
            private fun notifyScrolledToPosition(
                carousel: LansaVexCarousel,
                position: Int
            ) {
                carousel.onScrolledToPosition?.invoke(position)
            }

            override fun buildSnapHelper(context: Context): SnapHelper {
                return FeedSnapHelper().apply {
                    val carousel = this@LansaVexCarousel
                    carousel.addOnScrollListener(
                        SnapPositionListener(
                            this
                        ) {
                            notifyScrolledToPosition(
                                carousel,
                                it
                            )
                        }
                    )
                }
            }
        }
    }
}
