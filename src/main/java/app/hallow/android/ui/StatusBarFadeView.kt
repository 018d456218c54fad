/*
 * An image view that draws a fade drawable behind the status bar at 55% opacity, starting visible
 * with the inverse drawable. applyShadow switches visibility and picks the drawable, and
 * fitToStatusBar sizes the height to the window's status bar plus an extra dimension.
 */
package app.hallow.android.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import app.hallow.android.R
import adapters.getDimensionPixelSize2
import adapters.gone

/**
 * A fading image shown behind the status bar.
 *
 * Use [fitToStatusBar] to size the view to the status bar.
 */
class StatusBarFadeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        alpha = 0.55f
        applyShadow(true, false)
    }

    fun applyShadow(showShadow: Boolean, showLightShadow: Boolean) {
        gone(!showShadow)
        // light and inverse variants of the fade
        val drawableResource = if (showLightShadow) R.drawable.status_bar_fade else R.drawable.status_bar_fade_inverse
        setImageResource(drawableResource)
    }

    fun fitToStatusBar(window: Window) {
        val statusBarHeight = window.decorView.run {
            val statusBarRect = Rect()
            // The top of the window's visible display frame is taken as the status bar height, so
            // a frame starting at 63px gives 63.
            getWindowVisibleDisplayFrame(statusBarRect)
            statusBarRect.top
        }

        // The view must already have layout params, so call this after it is added to a parent.
        updateLayoutParams<ViewGroup.LayoutParams> {
            height = statusBarHeight + context.getDimensionPixelSize2(R.dimen.extra_status_bar_fade_height)
        }
    }
}
