/*
 * Checks ImageButtonBinding for the quick_access_button layout in two ways. Inflated through
 * DataBindingUtil, it gets a string through variable 222 and a Function0 callback through 105, and
 * both reach the views. Built directly with a lifecycle owner, a change made while the owner is
 * only CREATED stays unapplied until the owner reaches STARTED.
 */
package databinding

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageButtonBindingTest {

    @Test
    fun aVariableSetOnTheBindingShowsInItsViewsAndItsClickReachesTheCallback() {
        // DataBindingUtil asks the app's mapper for the layout's binding class.
        val binding = DataBindingUtil.inflate<ImageButtonBinding>(LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.quick_access_button, null, false)
        val root = binding.root
        var clicks = 0

        // setVariable returns true only when the binding uses that variable id.
        assertTrue(binding.setVariable(222, "Rosary"))
        // The cast gives the lambda the Function0<Unit> type the callback variable takes; clicks
        // counts its calls.
        binding.setVariable(105, { clicks++; Unit } as Function0<Unit>)
        binding.executePendingBindings()

        // The title is the layout's binding_2 view; mapBindings cleared its tag as it found it.
        val title = (root as ViewGroup).getChildAt(1) as TextView
        assertEquals("Rosary", title.text.toString())
        // The same string also becomes the back button's content description.
        assertEquals("Rosary", binding.backButton.contentDescription)
        binding.backButton.performClick()
        assertEquals(1, clicks)
        assertEquals(false, binding.hasPendingBindings())
    }

    @Test
    fun aChangeWaitsForItsLifecycleOwnerToStartAndThenRebindsOnItsOwn() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.quick_access_button, null)
        // No executePendingBindings is called in this test, so any rebinding comes from the
        // lifecycle owner.
        val binding = ImageButtonBinding(DataBindingUtil.getDefaultComponent(), root)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks on state changes.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // While the owner is below STARTED, the binding holds its pending bindings back.
        owner.registry.currentState = Lifecycle.State.CREATED
        binding.lifecycleOwner = owner
        val title = (root as ViewGroup).getChildAt(1) as TextView

        binding.setVariable(222, "Compline")
        shadowOf(Looper.getMainLooper()).idle()
        // Idling runs posted work, but the title stays empty because the owner has not started.
        assertEquals("", title.text.toString())

        owner.registry.currentState = Lifecycle.State.STARTED
        // Reaching STARTED makes the binding run its pending bind at once, so no idle is needed
        // before this check.
        assertEquals("Compline", title.text.toString())
    }
}
