/*
 * Epoxy recycler view set up as a six-column grid. On init it switches off nested scrolling and
 * item animations, and sets side padding so that items line up with the visual window padding once
 * the spacing decoration is added. It also keeps its adapter when detached from the window.
 */
package app.hallow.android.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import adapters.SdkVersion
import adapters.getDimensionPixelSize2
import com.airbnb.epoxy.EpoxyModel
import app.hallow.android.R

open class GridEpoxyRecyclerView(context: Context) : HallowEpoxyRecyclerView(context) {

    override fun clear() {
        super.clear()
    }

    protected override fun init() {
        super.init()

        if(SdkVersion.isAtLeastN()) {
            forceHasOverlappingRendering(false)
        }
        isNestedScrollingEnabled = false
        itemAnimator = null

        val visualPadding = context.getDimensionPixelSize2(R.dimen.visualWindowPadding)
        // For example, with 16px window padding and 8px spacing, recyclerViewPadding is 4 and the
        // view pads each side by 12.
        val recyclerViewPadding = context.getDimensionPixelSize2(R.dimen.sSpacing) / 2
        // Half of the item spacing is added back by the decoration on each side
        val adjustedPadding = visualPadding - recyclerViewPadding
        setPadding(adjustedPadding, 0, adjustedPadding, 0)

        addItemDecoration(
            SpacingItemDecoration(recyclerViewPadding)
        )

        // Keeps the adapter and its models attached when the view leaves the window, so nothing
        // has to be rebuilt when it comes back.
        setRemoveAdapterWhenDetachedFromWindow(false)
    }

    override fun createLayoutManager(): GridLayoutManager {
        // Six spans, so a model's span size is counted out of 6.
        return GridLayoutManager(context, 6)
    }

    override fun setHasFixedSize(hasFixedSize: Boolean) {
        super.setHasFixedSize(hasFixedSize)
    }

    override fun setModels(models: List<EpoxyModel<*>>) {
        super.setModels(models)
    }
}
