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
