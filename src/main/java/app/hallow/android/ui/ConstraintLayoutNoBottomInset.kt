/*
 * Subclasses ConstraintLayout to step into the legacy fitSystemWindows pass, editing the inset
 * Rect before the superclass applies it and returning the superclass's result unchanged.
 */
package app.hallow.android.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayoutNoBottomInset @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mTempValues = IntArray(4)

    // Only the bottom inset is passed on; left, top and right are cleared.
    override fun fitSystemWindows(insets: Rect): Boolean {
        mTempValues[0] = insets.left
        mTempValues[1] = insets.top
        mTempValues[2] = insets.right
        // The Rect is changed in place, so the caller holds the zeroed sides once this returns.
        insets.left = 0
        insets.top = 0
        insets.right = 0
        return super.fitSystemWindows(insets)
    }
}
