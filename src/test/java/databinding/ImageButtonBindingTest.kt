package databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The app's mapper (DataBinderMapperImpl) waits in src/pending until all of its binding classes
// compile, so the binding is built here as the mapper builds it: from the inflated root.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageButtonBindingTest {

    @Test
    fun aVariableSetOnTheBindingShowsInItsViewsAndItsClickReachesTheCallback() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.quick_access_button, null)
        val binding = ImageButtonBinding(DataBindingUtil.getDefaultComponent(), root)
        var clicks = 0

        assertTrue(binding.setVariable(222, "Rosary"))
        binding.setVariable(105, { clicks++; Unit } as Function0<Unit>)
        binding.executePendingBindings()

        // The title is the layout's binding_2 view; mapBindings cleared its tag as it found it.
        val title = (root as ViewGroup).getChildAt(1) as TextView
        assertEquals("Rosary", title.text.toString())
        assertEquals("Rosary", binding.backButton.contentDescription)
        binding.backButton.performClick()
        assertEquals(1, clicks)
        assertEquals(false, binding.hasPendingBindings())
    }
}
