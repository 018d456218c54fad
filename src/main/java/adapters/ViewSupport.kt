package adapters

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** A view's padding as it stood when an insets listener subscribed (ViewExtensionsKt). */
data class PaddingState(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** Clips a view to its bounds with corners of [radius] px (View.setRoundedOutline). */
class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}

/** Animates the view's scale on both axes to [scale] over [duration] ms (ViewUtils.animateScale). */
fun View.scaleTo(scale: Float, duration: Long) {
    animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
}

/** The epoxy_space binding's width and height (its "maxProgress" and "progress" variables), in px. */
fun setLayoutWidth(view: View, width: Int) {
    view.layoutParams = view.layoutParams?.apply { this.width = width } ?: android.view.ViewGroup.LayoutParams(width, 0)
}

fun setLayoutHeight(view: View, height: Int) {
    view.layoutParams = view.layoutParams?.apply { this.height = height } ?: android.view.ViewGroup.LayoutParams(0, height)
}
