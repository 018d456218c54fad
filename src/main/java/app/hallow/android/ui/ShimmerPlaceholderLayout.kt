/*
 * Shows a loading placeholder: a shimmer layout holding one Epoxy recycler view that, once
 * populated, lists fixed shimmer rows. The init block adds the recycler as child 0 and starts the
 * shimmer at once. populateShimmerModels must be called afterwards to fill it. It finds the
 * recycler by that child index and returns without building anything if child 0 is not an
 * EpoxyRecyclerView, so adding another child first would leave the list empty.
 */
package app.hallow.android.ui

import android.content.Context
import adapters.dp
import adapters.getDimensionPixelSize2
import app.hallow.android.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import zenvivia.GenericShimmerItemModel

class ShimmerPlaceholderLayout @JvmOverloads constructor(context: Context) :
    HallowShimmerLayout(context) {

    companion object {}

    init {
        // Add the recycler view
        HallowEpoxyRecyclerView(context).apply {
            // Layout params come from this shimmer layout's own defaults so the child matches the
            // parent's layout type; only top padding of the standard margin is applied.
            this@ShimmerPlaceholderLayout.generateDefaultLayoutParams().let {
                setPadding(
                    0,
                    context.getDimensionPixelSize2(R.dimen.standard_margin),
                    0,
                    0
                )
                layoutParams = it
            }
        }.also { addView(it) }

        startShimmer()
    }

    fun populateShimmerModels() {
        val rv = getChildAt(0) as? EpoxyRecyclerView ?: return
        rv.withModels {
            buildShimmerModels(this)
        }
    }

    private fun buildShimmerModels(modelCollector: EpoxyController) {
        modelCollector.apply {
            with(GenericShimmerItemModel()) {
                title("shimmer_header_1")
                radius(22.dp(context).toInt())
                start(5.dp(context).toInt())
                end(10.dp(context).toInt())
                color(50.dp(context).toInt())
                add(this)
            }
            with(GenericShimmerItemModel()) {
                title("shimmer_header_2")
                radius(22.dp(context).toInt())
                color(250.dp(context).toInt())
                add(this)
            }
            with(GenericShimmerItemModel()) {
                title("shimmer_subtext")
                radius(16.dp(context).toInt())
                start(6.dp(context).toInt())
                end(5.dp(context).toInt())
                color(300.dp(context).toInt())
                add(this)
            }
            // The range 0..4 is inclusive, so five item rows follow the three header rows, eight
            // models in all, each item with a distinct title built from its index.
            for (x in 0..4) {
                with(GenericShimmerItemModel()) {
                    title("shimmer_item_$x")
                    radius(64.dp(context).toInt())
                    start(5.dp(context).toInt())
                    end(5.dp(context).toInt())
                    add(this)
                }
            }
        }
    }
}
