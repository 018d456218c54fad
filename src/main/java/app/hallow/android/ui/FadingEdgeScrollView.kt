/*
 * Horizontal scroll view whose left and right fading-edge strengths come from lambdas that callers
 * can replace. Both default to 0, so no fade shows until a caller assigns its own function.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import adapters.setTouchBlocking

class FadingEdgeScrollView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attributeSet, defStyleAttr) {

    /**
     * Each read of the edge strength calls whatever lambda is assigned at that moment, so a later
     * assignment takes effect on later reads.
     */
    var calculateLeftFadingEdgeStrength: () -> Float = { defaultLeftEdgeStrength() }
    var calculateRightFadingEdgeStrength: () -> Float = { defaultRightEdgeStrength() }

    init {
        setTouchBlocking(true)
        isSmoothScrollingEnabled = true
        isHorizontalScrollBarEnabled = false
    }

    private fun defaultLeftEdgeStrength(): Float {
        return 0f
    }

    private fun defaultRightEdgeStrength(): Float {
        return 0f
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return calculateLeftFadingEdgeStrength().toFloat()
    }

    override fun getRightFadingEdgeStrength(): Float {
        return calculateRightFadingEdgeStrength().toFloat()
    }
}
