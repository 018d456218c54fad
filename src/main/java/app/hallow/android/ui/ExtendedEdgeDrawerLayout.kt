/*
 * Extends DrawerLayout so its left and right ViewDragHelpers are reconfigured from the drawers'
 * current widths through reflection on private fields. The update runs once after the first layout
 * and again at the end of every onLayout. Opening or closing a drawer requests a layout, so it
 * runs again after each of those changes.
 */
package app.hallow.android.ui

import adapters.runOnceAfterLayout
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import androidx.customview.widget.ViewDragHelper
import androidx.drawerlayout.widget.DrawerLayout

class ExtendedEdgeDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DrawerLayout(context, attrs, defStyleAttr) {

    init {
        addDrawerListener(object : DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                requestLayout()
            }
            override fun onDrawerClosed(drawerView: View) {
                requestLayout()
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })
        runOnceAfterLayout { updateDrawerEdgeWidths() }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateDrawerEdgeWidths()
    }

    /**
     * Returns the first child whose absolute horizontal gravity matches, or null; the main content
     * has no drawer gravity and so never matches.
     */
    private fun findDrawerView(gravity: Int): View? {
        val gravityWithAbsolute =
            GravityCompat.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childGravity = getDrawerGravity(child) and Gravity.HORIZONTAL_GRAVITY_MASK
            if (childGravity == gravityWithAbsolute) {
                return child
            }
        }
        return null
    }

    /**
     * Casts to DrawerLayout.LayoutParams, so a child with another params type throws
     * ClassCastException here.
     */
    private fun getDrawerGravity(drawerView: View): Int {
        return GravityCompat.getAbsoluteGravity(
            (drawerView.layoutParams as LayoutParams).gravity,
            layoutDirection,
        )
    }

    // Sets the drag helpers' field "o" to each drawer's measured width (200 px if unmeasured).
    private fun updateDrawerEdgeWidths() {
        val leftDrawer = findDrawerView(Gravity.LEFT)
        val rightDrawer = findDrawerView(Gravity.RIGHT)

        // Example: a left drawer measured at 320 px gives 320; before measurement its width is 0,
        // so 200 is used.
        val desiredLeftEdgePx = leftDrawer?.measuredWidth?.takeIf { it > 0 } ?: (200)
        val desiredRightEdgePx = rightDrawer?.measuredWidth?.takeIf { it > 0 } ?: (200)

        // These lookups throw NoSuchFieldException if the names are absent from DrawerLayout at
        // run time, and the casts below fail if the fields hold other types.
        val leftHelperField = DrawerLayout::class.java.getDeclaredField("G")
        val rightHelperField = DrawerLayout::class.java.getDeclaredField("H")
        leftHelperField.isAccessible = true
        rightHelperField.isAccessible = true
        val leftHelper = leftHelperField.get(this) as ViewDragHelper
        val rightHelper = rightHelperField.get(this) as ViewDragHelper

        val edgeSizeField = ViewDragHelper::class.java.getDeclaredField("o")
        edgeSizeField.isAccessible = true
        edgeSizeField.setInt(leftHelper, desiredLeftEdgePx)
        edgeSizeField.setInt(rightHelper, desiredRightEdgePx)
    }
}
