/*
 * Drives the location search screen end to end under Robolectric. Two cities are seeded on
 * BackendStandIn, the user is signed in, the activity starts with frames paused, and the screen is
 * reached through its navigation action. The test then finds the first Compose node with a SetText
 * action and types a prefix into it. It pumps the main looper until the matching city text appears
 * or twenty seconds pass. The two editable helpers search the views first, then the semantics
 * nodes inside them, depth first.
 */
package location

import start.composeTexts
import start.laidOut
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.location.LocationSearchFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration
import zenvivia.LocationSettingsDirections

/** The location search opens by its global action; a city typed into its search bar is found on the backend and shown with its region. */
@RunWith(RobolectricTestRunner::class)
class LocationSearchScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is destroyed while frames are still paused. Then the choreographer is
        // unpaused and the looper drained, so queued work runs before the backend is shut down.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun typedCityShowsMatchingLocations() {
        AppConfig.apiUrl = backend.start()
        // Points location search at the same backend, so the seeded cities answer the query.
        AppConfig.locationBaseUrl = backend.url() + "search/locations/"
        backend.addCity(21, "Lyon", "ARA", "FR")
        backend.addCity(22, "Austin", "TX", "US")
        signInWithEmail("location@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(LocationSettingsDirections.actionLocationSettings(false))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(LocationSearchFragment::class.java, activity.currentScene()?.javaClass)

        // The scaffold composes its content at layout: lay it out, then let the search bar's effects start before typing.
        editable(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val field = editable(activity.window.decorView)!!
        // The prefix "lyo" matches only the city seeded as Lyon; Austin is the negative case
        // checked below.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("lyo"))
        val end = System.currentTimeMillis() + 20_000
        // Each pass moves the looper clock 100 ms and sleeps 50 ms of real time, so work outside
        // the main looper has time to finish. The loop stops at the text or at the 20 s deadline,
        // and the asserts then report what was found.
        while (!composeTexts(activity.window.decorView).contains("Lyon, FR") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val texts = composeTexts(activity.window.decorView)
        assertTrue("shows the city found: $texts", texts.contains("Lyon, FR"))
        assertFalse("leaves out the other city", texts.contains("Austin, US"))
    }


    /**
     * Returns the first editable node of the first Compose root met in a depth-first walk of the
     * view tree, or null when there is none. The root goes through laidOut before its semantics
     * are read.
     */
    private fun editable(view: View): SemanticsNode? = when {
        view is ViewRootForTest -> editable(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editable(view.getChildAt(it)) }
        else -> null
    }

    private fun editable(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: node.children.firstNotNullOfOrNull { editable(it) }
}
