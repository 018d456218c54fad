/*
 * Gives every RecyclerView item the same offset on all four sides: vertical spacing above and
 * below, horizontal spacing left and right.
 */
package app.hallow.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int) : this(spacing, spacing)

    /**
     * Neighbours each add their own offset, so a spacing of 8 leaves 16 between two items.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
        outRect.bottom = verticalSpacing
        outRect.top = verticalSpacing
    }

}
