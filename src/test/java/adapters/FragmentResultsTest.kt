/*
 * Checks that a value posted by a child fragment reaches a listener the host registered with
 * listenForChildResult, exactly once and unchanged.
 */
package adapters

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FragmentResultsTest {

    @Test
    fun aResultPostedByAChildDialogReachesTheHostOnceWithItsValue() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val received = mutableListOf<Int>()
        // The listener is registered before the child is added and before anything is posted, so
        // the result cannot arrive before anyone is listening.
        host.listenForChildResult<Int>("SELECTED_LENGTH") { received += it }

        val child = Fragment()
        host.childFragmentManager.beginTransaction().add(child, "child").commitNow()
        // The key the value is stored under is the request key, as setFragmentResult(tag, value) posts it.
        child.setFragmentResult("SELECTED_LENGTH", bundleOf("SELECTED_LENGTH" to 15))
        // Running the main looper's pending tasks lets any posted delivery happen before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // A list holding only 15 shows that the value arrived intact and was not delivered twice.
        assertEquals(listOf(15), received)
    }
}
