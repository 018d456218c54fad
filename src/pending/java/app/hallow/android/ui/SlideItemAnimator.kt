package app.hallow.android.ui

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.animateTranslationY
import adapters.setGoneIf

class SlideItemAnimator: SimpleItemAnimator() {

    override fun A(item: RecyclerView.ViewHolder): Boolean {
        val view = item.itemView
        // Slides the item 3000px upward over 400 ms and reports that an animation was started.
        view.animateTranslationY(-3000f, duration = 400)
        return true
    }

    /**
     * Clears the offset and visibility so a recycled view is not left shifted or hidden.
     */
    override fun J(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.translationY = 0f
        holder?.itemView?.setGoneIf(false)
    }

    override fun P(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.setGoneIf(true)
    }

    override fun f(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun g(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any?>): Boolean {
        return true
    }

    override fun j(item: RecyclerView.ViewHolder) {

    }

    override fun k() {

    }

    /**
     * Matches the 400 ms used by both slide animations.
     */
    override fun o(): Long {
        return 400
    }

    override fun p(): Boolean {
        return false
    }

    override fun v() {

    }

    /**
     * Each item starts 3000px below its place. If item.o() returns 5, its slide begins after 200
     * ms.
     */
    override fun x(item: RecyclerView.ViewHolder): Boolean {
        item.itemView.translationY = 3000f
        // Items slide in one after another, staggered by position
        item.itemView.animateTranslationY(0f, duration = 400, startDelay = item.o() * 40L, interpolator = DecelerateInterpolator(2f))
        return true
    }

    /**
     * Returns false, so no animation is run for this call.
     */
    override fun y(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        return false
    }

    override fun z(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        return false
    }

    companion object
}
