package adapters

import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

const val TOP_POSITION: Int = 0
const val MAX_RECYCLER_SPEED = 4

/**
 * Returns -1 when there is no layout manager or an unsupported one, so callers must check it
 * before using it as an index.
 */
val RecyclerView.firstVisiblePosition: Int
    get() = when (val layoutManager = this.layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        else -> -1
    }

val RecyclerView.lastVisiblePosition: Int
    get() = when (val layoutManager = this.layoutManager) {
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
        else -> -1
    }

val RecyclerView.itemCount: Int
    get() = when (val layoutManager = this.layoutManager) {
        is LinearLayoutManager -> layoutManager.itemCount
        is GridLayoutManager -> layoutManager.itemCount
        else -> -1
    }

/**
 * A [RecyclerView] on scroll events will fire twice, once when scrolling and once when the scroll is done moving.
 * This triggers calling [onHideKeyboard] once per scrolling action
 */
fun RecyclerView.addHideKeyboardOnScroll(onHideKeyboard: () -> Unit): RecyclerView {
    // The flag lives in this closure, so each call gets its own. SETTLING leaves it untouched, so
    // a fling after a drag does not fire the callback again.
    var keyboardHidden = false
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // When we start a new scroll, reset our boolean so this works the next time
                RecyclerView.SCROLL_STATE_IDLE -> {
                    keyboardHidden = false
                }

                // Call our callback only once per scroll action
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    if (!keyboardHidden) {
                        onHideKeyboard.invoke()
                        keyboardHidden = true
                    }
                }
            }
        }
    })

    return this
}

/**
 * Register a listener to receive scroll state changes.
 *
 * @param onScrollStateChanged Called when the scroll state changes. Callback provides a
 *                             [RecyclerView.SCROLL_STATE_IDLE] parameter when the RecyclerView is not scrolling,
 *                             [RecyclerView.SCROLL_STATE_DRAGGING] when the user is dragging the RecyclerView, or
 *                             [RecyclerView.SCROLL_STATE_SETTLING] when the RecyclerView is in a settling state.
 * @return The same RecyclerView instance to support call chaining.
 */
fun RecyclerView.addScrollStateListener(onScrollStateChanged: (Int) -> Unit) =
    apply {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onScrollStateChanged.invoke(newState)
            }
        }

        // The scroll listener is added at once if attached, otherwise on the first attach, and that
        // attach listener removes itself so it runs only once.
        if (isAttachedToWindow) {
            addOnScrollListener(scrollListener)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    removeOnAttachStateChangeListener(this)
                    addOnScrollListener(scrollListener)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }

        if (!isAttachedToWindow) {
            this.removeOnScrollListener(scrollListener)

            return@apply
        }
        // When attached, a one-shot detach listener removes the same listener on the first
        // detach only.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                removeOnAttachStateChangeListener(this)
                removeOnScrollListener(scrollListener)
            }
        })
    }

fun RecyclerView.scrollToTopOnInsert() {
    val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only an insert at position 0 jumps back, and only while item 0 is the first visible
            // position. Without a supported layout manager that position is -1, so nothing
            // happens.
            if (positionStart == 0 && firstVisiblePosition == TOP_POSITION) {
                layoutManager?.scrollToPosition(TOP_POSITION)
            }
        }
    }

    // With a null adapter no observer is registered. The adapter must be set before this is
    // called.
    adapter?.registerAdapterDataObserver(adapterDataObserver)

    // The observer is unregistered on the first detach, so it does not outlive the view's
    // attachment.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}

        override fun onViewDetachedFromWindow(view: View) {
            removeOnAttachStateChangeListener(this)
            adapter?.unregisterAdapterDataObserver(adapterDataObserver)
        }
    })
}

fun RecyclerView.smoothScrollToItem(
    position: Int,
    scrollSpeed: Float = 0f
) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // Aligns the target item with the start edge instead of the nearest edge.
            return SNAP_TO_START
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Time per pixel is scaled by (4 - scrollSpeed). The default 0 takes 4x the base time,
            // 3 takes 1x, and 4 gives zero.
            return super.calculateSpeedPerPixel(displayMetrics) * (MAX_RECYCLER_SPEED - scrollSpeed)
        }
    }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun RecyclerView.smoothScrollToTop() {
    smoothScrollToItem(TOP_POSITION)
}

fun RecyclerView.addOnScrollToEndListener(callback: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Fires on every state change while the list cannot scroll further down. It can run
            // several times per gesture, such as on DRAGGING and then IDLE, and also when the
            // content is shorter than the view.
            if (!recyclerView.canScrollVertically(1)) {
                // Scrolling to reached the end of recyclerview
                callback()
            }
        }
    })
}
