/*
 * Checks ShimmerPlaceholderLayout3 on its own. Building its models fills its first child, an
 * EpoxyRecyclerView, with a single BibleItemShimmerBindingModel, and laying that item out gives
 * each of its tiles its own outline corner radius. Each test calls buildModels and then drains the
 * main looper before it reads the adapter, so that any work the build posts to the looper has
 * already run.
 */
package epoxy

import android.app.Application
import android.graphics.Outline
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.hallow.android.R
import app.hallow.android.ui.ShimmerPlaceholderLayout3
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zenvivia.BibleItemShimmerBindingModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShimmerControllerTest {

    @Test
    fun theShimmerLayoutsControllerBuildsItsPlaceholderModelIntoItsRecyclerView() {
        val layout = ShimmerPlaceholderLayout3(RuntimeEnvironment.getApplication())
        layout.buildModels()
        shadowOf(Looper.getMainLooper()).idle()

        // The adapter is read from the recycler view placed as the layout's first child.
        val adapter = (layout.getChildAt(0) as EpoxyRecyclerView).adapter as EpoxyControllerAdapter
        assertEquals(1, adapter.itemCount)
        val model = adapter.getModelAtPosition(0)
        assertEquals(BibleItemShimmerBindingModel::class.java, model.javaClass)
        // The expected id comes from a fresh model given the id "shimmer_item", so the check does
        // not depend on how Epoxy turns string ids into numbers.
        assertEquals(BibleItemShimmerBindingModel().id("shimmer_item").id(), model.id())
    }

    @Test
    fun eachShimmerTileGetsItsOwnCornerRadius() {
        val layout = ShimmerPlaceholderLayout3(RuntimeEnvironment.getApplication())
        layout.buildModels()
        shadowOf(Looper.getMainLooper()).idle()
        // An exact 1080 by 1920 measure and layout makes the recycler view bind and lay out its
        // first item, so the tiles exist as child views.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        layout.layout(0, 0, 1080, 1920)

        // The first bound item is a view group whose children are the shimmer tiles.
        val grid = (layout.getChildAt(0) as EpoxyRecyclerView).getChildAt(0) as ViewGroup
        val resources = grid.resources
        val large = resources.getDimension(R.dimen.large_corner_radius)
        val medium = resources.getDimension(R.dimen.medium_corner_radius)
        val small = resources.getDimension(R.dimen.small_corner_radius)
        val radii = (0 until grid.childCount).map { index ->
            val tile = grid.getChildAt(index)
            // Each tile is given a non-zero 40 by 40 size so its outline provider has bounds to
            // build a rounded outline from.
            tile.layout(0, 0, 40, 40)
            Outline().also { tile.outlineProvider.getOutline(tile, it) }.radius
        }
        // There are twelve tiles in child order: large for the first, small for the third and
        // sixth, and medium for the rest.
        assertEquals(
            listOf(large, medium, small, medium, medium, small, medium, medium, medium, medium, medium, medium),
            radii
        )
    }
}
