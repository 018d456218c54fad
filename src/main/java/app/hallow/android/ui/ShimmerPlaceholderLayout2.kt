/*
 * A shimmering placeholder whose one child is an Epoxy list: the init adds the list and starts the
 * shimmer, and refreshModels fills the list with the station header shimmer. Until refreshModels
 * is called the list holds no models.
 */
package app.hallow.android.ui

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import zenvivia.RadioStationDetailsHeaderShimmerBindingModel_

/**
 * The radio station details placeholder: a shimmering list holding the station header shimmer.
 */
class ShimmerPlaceholderLayout2(context: Context) : HallowShimmerLayout(context) {

    init {
        val view = HallowEpoxyRecyclerView(context).apply {
            layoutParams = this@ShimmerPlaceholderLayout2.generateDefaultLayoutParams()
        }
        addView(view)
        startShimmer()
    }

    /**
     * The fixed id keeps the header the same model across rebuilds.
     */
    private fun buildShimmerItems(controller: EpoxyController) {
        RadioStationDetailsHeaderShimmerBindingModel_()
            .epoxyId("radio_station_details_header_shimmer")
            .also(controller::add)
    }

    fun refreshModels() {
        // Does nothing if the first child is not an EpoxyRecyclerView.
        val recyclerView = getChildAt(0) as? EpoxyRecyclerView ?: return
        recyclerView.withModels {
            buildShimmerItems(this)
        }
    }
}
