package adapters

import android.view.View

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
