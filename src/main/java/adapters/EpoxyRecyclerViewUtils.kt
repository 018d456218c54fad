/*
 * Extensions on EpoxyRecyclerView that read the first visible position, choose an overscroll mode
 * from it, replay a layout animation and build models. setOverScrollMode depends on
 * firstVisibleItemPosition. bindModels splits each model build into a prebuild part that runs
 * directly and a main part handed to fragment.runWhenReady.
 */
package adapters

import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView

object EpoxyRecyclerViewUtils {
    fun EpoxyRecyclerView.firstVisibleItemPosition(): Int {
        when(val layoutManager = layoutManager) {
            is LinearLayoutManager -> return layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> return layoutManager.findFirstVisibleItemPosition()
        }
        // Layout managers outside the linear family give NO_POSITION (-1).
        return RecyclerView.NO_POSITION // not supported
    }

    fun EpoxyRecyclerView.setOverScrollMode(overScrollModeEnabled: Boolean) {
        overScrollMode = if (overScrollModeEnabled) {
            val firstVisibleItemPosition = firstVisibleItemPosition()
            val adapterItemCount = adapter?.itemCount ?: 0
            when {
                // OVER_SCROLL_ALWAYS is chosen only when the first visible position is greater
                // than the last adapter index. With 10 items and position 3, 3 > 9 is false, so
                // the result is OVER_SCROLL_NEVER.
                firstVisibleItemPosition > adapterItemCount - 1 ->
                    View.OVER_SCROLL_ALWAYS
                else -> View.OVER_SCROLL_NEVER
            }
        } else {
            View.OVER_SCROLL_NEVER
        }
    }

    fun EpoxyRecyclerView.setLayoutAnimationResource(@AnimRes layoutAnim: Int) {
        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, layoutAnim)
        requestModelBuild()
        scheduleLayoutAnimation()
    }

    fun EpoxyRecyclerView.bindModels(
        fragment: Fragment,
        prebuild: (EpoxyController.() -> Unit)? = null,
        buildModels: EpoxyController.() -> Unit) {
        withModels {
            // prebuild runs on every build, before and apart from the fragment call.
            prebuild?.invoke(this)
            fragment.runWhenReady { buildModels.invoke(this) }
        }
    }
}
