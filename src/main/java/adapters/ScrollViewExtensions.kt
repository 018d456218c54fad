package adapters

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.hallow.android.utilities.debounceAction

/** Enables or disables touch interception on a horizontally scrolling view. */
@SuppressLint("ClickableViewAccessibility")
fun HorizontalScrollView.setTouchBlocking(shouldBlock: Boolean) {
    // Returning true consumes every touch, so the view stops scrolling. The flag is fixed when
    // set; call again to change it.
    setOnTouchListener { _, _ -> shouldBlock }
}

/** Returns whether the supplied child remains at least partially visible in the scroll view. */
fun NestedScrollView.isViewVisible(view: View): Boolean {
    val scrollBounds = Rect()
    this.getHitRect(scrollBounds)
    // Returns false when no part of the view is visible on screen.
    return view.getLocalVisibleRect(scrollBounds)
}

/** Notifies visibility after a lifecycle-scoped scroll debounce. */
fun NestedScrollView.observeVisibility(
    view: View,
    waitTimeMS: Long = 200,
    onVisibilityChange: (Boolean) -> Unit
) {
    // Without a view-tree lifecycle owner nothing is registered and the callback never fires.
    val lifecycleOwner = this.findViewTreeLifecycleOwner() ?: return

    // Scroll events go through debounceAction on the owner's lifecycleScope with waitTimeMS, 200
    // ms by default.
    val action = debounceAction(
        lifecycleOwner.lifecycleScope,
        throttleDelay = waitTimeMS
    ) {
        onVisibilityChange(this.isViewVisible(view))
    }

    // Replaces any scroll-change listener already set on this view.
    this.setOnScrollListener { action() }
}

/** Allows over-scrolling only when enabled and the content is taller than the ScrollView. */
fun ScrollView.setOverScrollEnabled(enabled: Boolean) {
    overScrollMode = if (enabled) {
        // Requires a first child. Example: a 900-tall child plus 50 padding in a 1000-tall view
        // gives OVER_SCROLL_NEVER.
        val measuredHeight = (getChildAt(0) as View).height + paddingTop + paddingBottom

        when {
            this.height >= measuredHeight -> View.OVER_SCROLL_NEVER
            else -> View.OVER_SCROLL_ALWAYS
        }
    } else View.OVER_SCROLL_NEVER
}

/** Invokes a vertical scroll listener. */
fun NestedScrollView.setOnScrollListener(onScroll: (Int) -> Unit) {
    setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScroll(scrollY)
        }
    )
}
