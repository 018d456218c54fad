/*
 * Paints an error-colored strip with a delete icon behind an Epoxy list row as it is swiped,
 * leaving the swipe result to subclasses. onMove returns false, so rows are never reordered by
 * dragging. On each draw, onChildDraw paints the uncovered strip first and then lets the
 * superclass translate the row over it.
 */
package app.hallow.android.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import com.airbnb.epoxy.EpoxyTouchHelperCallback
import com.airbnb.epoxy.EpoxyViewHolder
import kotlin.math.max

abstract class SwipeDeleteCallback(context: Context) : EpoxyTouchHelperCallback() {
    /**
     * The !! makes construction throw if the drawable cannot be resolved.
     */
    private val deleteIcon : Drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_white)!!
    private val iconWidth = deleteIcon.intrinsicWidth
    private val iconHeight = deleteIcon.intrinsicHeight
    private val background = ColorDrawable()
    private val errorColor = context.getColor(R.color.error)
    /**
     * CLEAR mode erases the covered pixels to transparent instead of painting a color.
     */
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: EpoxyViewHolder,
        target: EpoxyViewHolder
    ): Boolean {
        return false
    }

    private fun clearRect(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        canvas?.drawRect(left, top, right, bottom, clearPaint)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: EpoxyViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top

        // A zero offset with no finger down means the row is back at rest, as after a cancelled
        // swipe, so the leftover strip is erased and nothing is painted.
        val abortSwipe = dX == 0f && !isCurrentlyActive

        if (abortSwipe) {
            this.clearRect(
                c,
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, false)
            return
        }

        background.color = errorColor
        // dX is negative for a leftward swipe, so right + dX is the strip's left edge; with right
        // 1080 and dX -200 the strip spans 880 to 1080.
        background.setBounds(
            itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom
        )
        background.draw(c)

        val deleteIconTop = itemView.top + (itemHeight - iconHeight) / 2
        val deleteIconMiddle = (itemHeight - iconHeight) / 2
        // The icon is inset from the right by the same margin as from the top; with row height 100
        // and a 24-pixel icon the margin is 38, giving 1018 to 1042 at right 1080. While the strip
        // is narrower than that, max moves the left edge inward, squeezing the icon's bounds.
        val deleteIconLeft = max(itemView.right + dX.toInt(), itemView.right - deleteIconMiddle - iconWidth)
        val deleteIconRight = itemView.right - deleteIconMiddle
        val deleteIconBottom = deleteIconTop + iconHeight

        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
        deleteIcon.draw(c)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
