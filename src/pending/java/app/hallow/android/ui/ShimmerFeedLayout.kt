package app.hallow.android.ui

import adapters.getDimensionPixelSize2
import android.content.Context
import app.hallow.android.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import zenvivia.RoutineSessionItemShimmerModel

class ShimmerFeedLayout(context: Context) : HallowShimmerLayout(context) {
    companion object {}

    init {
        val recyclerView = HallowEpoxyRecyclerView(context)
        val params = generateDefaultLayoutParams().apply {
            val verticalPadding = context.getDimensionPixelSize2(R.dimen.half_standard_padding)
            // Only top padding is set; the sides and bottom stay zero.
            recyclerView.setPadding(0, verticalPadding, 0, 0)
        }
        recyclerView.layoutParams = params

        addView(recyclerView)

        // The shimmer runs from construction, before any placeholder items are bound.
        startShimmer()
    }

    fun bindShimmerItems() {
        // If the first child is not an EpoxyRecyclerView, nothing is bound.
        val recyclerView = getChildAt(0) as? EpoxyRecyclerView ?: return
        recyclerView.withModels {
            buildShimmerItems(this)
        }
    }

    private fun buildShimmerItems(controller: EpoxyController) {
        val itemCount = 3

        // Three placeholder rows, with ids shimmer_item_0 to shimmer_item_2.
        for (index in 0..itemCount - 1) {
            controller.add(
                RoutineSessionItemShimmerModel()
                    .apply {
                        id("shimmer_item_$index")
                    }
            )
        }
    }
}
