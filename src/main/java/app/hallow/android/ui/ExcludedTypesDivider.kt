/*
 * Draws a divider drawable beneath rows of a RecyclerView and skips rows whose Epoxy model class
 * is excluded. onDraw walks the visible children in order and asks shouldDrawDivider about each
 * child and its next sibling, and a divider is painted only when both pass.
 */
package app.hallow.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import com.airbnb.epoxy.EpoxyControllerAdapter
import kotlin.reflect.KClass

class ExcludedTypesDivider(
    context: Context,
    private val spacingStart: Int = 0,
    private vararg val typesToExclude: KClass<out Any>
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.feed_divider
        )

    private fun shouldDrawDivider(parent: RecyclerView, position: Int): Boolean {
        if (position == RecyclerView.NO_POSITION) return false

        val adapter = parent.adapter

        return when {
            // Without an Epoxy controller adapter there are no models to check, so every valid
            // position gets a divider.
            adapter !is EpoxyControllerAdapter -> true

            else -> {
                // This matches the exact runtime class, so a subclass of an excluded type still
                // gets a divider.
                adapter.getModelAtPosition(position)::class !in typesToExclude
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            // For the last child this index is past the end and yields null, so no divider is
            // drawn below the last visible row.
            val nextChild: View? = parent.getChildAt(i+1)

            if (!shouldDrawDivider(parent, parent.getChildAdapterPosition(child)) ||
                !shouldDrawDivider(parent, parent.getChildAdapterPosition(nextChild ?: continue))) {
                continue
            }

            // The first child without RecyclerView layout params ends the whole pass, not just
            // this row.
            val params = child.layoutParams as? RecyclerView.LayoutParams ?: break
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider!!.intrinsicHeight

            // The divider is indented by spacingStart from the left padding and hangs below the
            // child's bottom margin. For example, paddingLeft 0 with spacingStart 16 starts it at
            // x 16.
            divider.setBounds(left + spacingStart, top, right, bottom)
            divider.draw(c)
        }
    }
}
