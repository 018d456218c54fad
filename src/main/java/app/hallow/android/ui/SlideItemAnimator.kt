/*
 * RecyclerView item animator that slides removed items up out of view and slides added items up
 * from below, staggered by position. Changes and moves are reported finished at once, without
 * animating. Each slide's end action calls the matching dispatch method, which reaches
 * onAddFinished or onRemoveFinished to reset the view's offset or hide it.
 */
package app.hallow.android.ui

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.animateTranslationY
import adapters.setGoneIf

class SlideItemAnimator: SimpleItemAnimator() {

    override fun animateRemove(item: RecyclerView.ViewHolder): Boolean {
        val view = item.itemView
        // Slides the view 3000px up over 400 ms. The removal is reported only when the slide ends.
        view.animateTranslationY(-3000f, duration = 400, withEndAction = { dispatchRemoveFinished(item) })
        return true
    }

    override fun onAddFinished(holder: RecyclerView.ViewHolder?) {
        // Clears the slide offset so a reused holder doesn't keep any leftover translation, then
        // shows the view again.
        holder?.itemView?.translationY = 0f
        holder?.itemView?.setGoneIf(false)
    }

    override fun onRemoveFinished(holder: RecyclerView.ViewHolder?) {
        // Hides the removed view once its slide is done.
        holder?.itemView?.setGoneIf(true)
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        // With holders reused for updates, animateChange can receive the same holder as old and
        // new, and then it sends only one finish.
        return true
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any?>): Boolean {
        return true
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {

    }

    override fun endAnimations() {

    }

    /**
     * Matches the 400 ms slide in animateRemove.
     */
    override fun getRemoveDuration(): Long {
        return 400
    }

    override fun isRunning(): Boolean {
        return false
    }

    override fun runPendingAnimations() {

    }

    /**
     * Each item starts 3000px below its place. If item.layoutPosition is 5, its slide begins after 200
     * ms.
     */
    override fun animateAdd(item: RecyclerView.ViewHolder): Boolean {
        item.itemView.translationY = 3000f
        // Items slide in one after another, staggered by position
        item.itemView.animateTranslationY(0f, duration = 400, startDelay = item.layoutPosition * 40L, interpolator = DecelerateInterpolator(2f), withEndAction = { dispatchAddFinished(item) })
        return true
    }

    /**
     * Reports the change finished at once and returns false, so no animation is run for this call.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchChangeFinished(oldHolder, true)
        if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    /**
     * Views land at their new position straight away, and the move is reported finished at once.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    companion object
}
