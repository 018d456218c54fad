/*
 * Loading placeholder that holds a single Epoxy recycler view and starts shimmering as soon as it
 * is constructed. buildModels, called after construction, fills that recycler view with one
 * full-width grid model holding four full-width generic shimmer items. It finds the recycler view
 * as child 0 and does nothing if that child is missing or of another type.
 */
package app.hallow.android.ui

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import zenvivia.GenericShimmerItemModel

class ShimmerListLayout(context: Context): HallowShimmerLayout(context) {

    init {
        // Uses the shimmer layout's default layout params with zero padding, so the list fills the
        // placeholder.
        val view = HallowEpoxyRecyclerView(context).apply {
            val layoutParams = this@ShimmerListLayout.generateDefaultLayoutParams()
            setPadding(0, 0, 0, 0)
            this.layoutParams = layoutParams
        }
        addView(view)
        startShimmer()
    }

    private fun buildShimmerGrid(controller: EpoxyController) {
        val c = this@ShimmerListLayout.context
        // Four placeholders with ids shimmer_item_0 to shimmer_item_3, so Epoxy can tell each one
        // apart.
        val gridItems = (0 until 4).map { index ->
            GenericShimmerItemModel().apply {
                id("shimmer_item_$index")
                spanSizeOverride(GridSpanCalculator.createFullWidth(c))
            }
        }

        if(gridItems.isNotEmpty()) {
            EpoxyGridModel().apply {
                id("shimmer_grid")
                spanSizeOverride(GridSpanCalculator.createFullWidth(c))
                // This sets a process-wide Epoxy default, so carousels created later also get no
                // snap helper.
                Carousel.setDefaultGlobalSnapHelperFactory(null)
                models(gridItems)
                controller.add(this)
            }
        }
    }

    fun buildModels() {
        val recyclerView = getChildAt(0) as? EpoxyRecyclerView ?: return
        // withModels builds through a controller owned by the recycler view, so a second call
        // rebuilds the list.
        recyclerView.withModels {
            buildShimmerGrid(this)
        }
    }

    companion object
}
