/*
 * Opens the prayer selector through its global action with an empty array of intention posts,
 * after adding one pray-for prayer to the backend, and waits until that prayer's title shows on
 * the scene's view. Setup and teardown follow the same order as the other campaign screen tests.
 */
package campaign

import start.idleUntil
import start.screenTexts
import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.Post
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.intentions.selector.AlviZaFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration
import zenvivia.AlviZaDirections

/** The prayer selector, opened by its global action, lists the prayers the backend offers for praying for intentions. */
@RunWith(RobolectricTestRunner::class)
class PrayerSelectorScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Unpausing here matters because the paused choreographer is global to the test process.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun selectorListsThePrayForPrayers() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayForPrayer(41, "Evening Examen")
        signInWithEmail("selector@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The empty array means no intention posts are handed to the selector.
        activity.currentScene()!!.findNavController().navigate(AlviZaDirections.create(emptyArray<Post.IntentionPost>()))

        // Evening Examen is the title added above; == true keeps the wait going while there is no
        // scene or view.
        assertTrue("lists the prayer", idleUntil { activity.currentScene()?.view?.let { "Evening Examen" in screenTexts(it) } == true })
        assertEquals(AlviZaFragment::class.java, activity.currentScene()?.javaClass)
    }
}
