package epoxy

import android.app.Application
import android.os.Looper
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

        val adapter = (layout.getChildAt(0) as EpoxyRecyclerView).adapter as EpoxyControllerAdapter
        assertEquals(1, adapter.itemCount)
        val model = adapter.getModelAtPosition(0)
        assertEquals(BibleItemShimmerBindingModel::class.java, model.javaClass)
        assertEquals(BibleItemShimmerBindingModel().id("shimmer_item").id(), model.id())
    }
}
