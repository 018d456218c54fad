/*
 * Loading placeholder with one Epoxy recycler view that starts shimmering at construction.
 * buildModels then adds a single Bible item shimmer model with a fixed id.
 */
package app.hallow.android.ui

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import zenvivia.BibleItemShimmerBindingModel

class ShimmerPlaceholderLayout3(context: Context): HallowShimmerLayout(context) {

    init {
        val view = HallowEpoxyRecyclerView(context).apply {
            val layoutParams = this@ShimmerPlaceholderLayout3.generateDefaultLayoutParams()
            setPadding(0, 0, 0, 0)
            this.layoutParams = layoutParams
        }
        addView(view)
        startShimmer()
    }

    private fun buildShimmerItems(controller: EpoxyController) {
        val model = BibleItemShimmerBindingModel()
        model.id("shimmer_item")
        controller.add(model)
    }

    fun buildModels() {
        // Returns without building if child 0 is missing or is not an EpoxyRecyclerView.
        val recyclerView = getChildAt(0) as? EpoxyRecyclerView ?: return
        recyclerView.withModels {
            buildShimmerItems(this)
        }
    }
}
