package community

import start.idleUntil
import start.composeTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.search.partner.LannoNoListFragment
import app.hallow.android.utilities.AppConfig
import app.journal.ui.MeFragment
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration
import zenvivia.GlobalPartnerDirections

/** The partner parish list opens by its global action and lists the partner parishes whose contract has started, not other parishes. */
@RunWith(RobolectricTestRunner::class)
class PartnerParishListScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Same teardown order as the other screen tests: activity, then frames, then looper, then
        // backend.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun listsStartedPartnerParishes() {
        AppConfig.apiUrl = backend.start()
        AppConfig.parishBaseUrl = backend.url() + "search/parishes/"
        // Parish 21 has a contract package and a start that has already passed, so it is the only
        // one expected on the list.
        backend.addParish(21, "Saint Clare", "Lansing", 40, contractPackage = "growth", contractStart = "2024-01-01T00:00:00Z")
        // Parish 22 has no contract fields, so the list should leave it out.
        backend.addParish(22, "Saint Jude", "Lansing", 30)
        // Parish 23 has a package but a start that hasn't come yet, so the list should leave it
        // out too.
        backend.addParish(23, "Saint Rita", "Lansing", 20, contractPackage = "basic", contractStart = "2999-01-01T00:00:00Z")
        backend.addCity(7, "Lansing", "MI", "US")
        signInWithEmail("partner@example.com")
        // The `MeFragment` is never shown; it only receives injection so that `userRepository` can
        // be called.
        val holder = MeFragment()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        // Sets the location to city 7 before the activity starts; the result is polled until it is
        // done.
        val located = holder.userRepository.setUserLocation(7)
        idleUntil { located.isDone() }
        assertTrue("location set", located.isSuccess())

        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Navigates by the global action from whatever scene is current.
        activity.currentScene()!!.findNavController().navigate(GlobalPartnerDirections.newLannoNoList())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Checked right after 500 ms of looper time, before the list content is awaited.
        assertEquals(LannoNoListFragment::class.java, activity.currentScene()?.javaClass)

        // The list loads asynchronously, so the test waits for the partner parish before it checks
        // what is missing.
        idleUntil { composeTexts(activity.window.decorView).contains("Saint Clare") }
        val texts = composeTexts(activity.window.decorView)
        assertTrue("shows the partner parish: $texts", texts.contains("Saint Clare"))
        assertFalse("leaves out a parish with no contract", texts.contains("Saint Jude"))
        assertFalse("leaves out a contract not started yet", texts.contains("Saint Rita"))
    }
}
