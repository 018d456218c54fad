/*
 * Seeds prayer 7 and suggested routine 5, which lists that prayer, then signs in and starts the
 * real navigation activity with frames paused. It opens the routine through its suggested-routine
 * deeplink and polls up to 20 seconds for the prayer's title among the scene's TextViews. Finally
 * it checks that the scene is the details fragment and that it shows both the routine's title and
 * its prayer.
 */
package routine

import start.textViewTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.routine.SuggestedRoutineDetailsFragment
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

/** The suggested-routine link opens the suggested routine's details, loaded from the backend: its title and its prayers. */
@RunWith(RobolectricTestRunner::class)
class SuggestedRoutineScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun suggestedRoutineLinkShowsTheRoutine() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        // The prayer list holds prayer 7, seeded just above, so the details can show it.
        backend.addSuggestedRoutine(5, "Start the Day", "2026-11-03T07:30:00Z", listOf(7))
        signInWithEmail("suggested-routine@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The deeplink's id matches the suggested routine seeded above.
        activity.currentScene()!!.handleDeeplink(Deeplink.getSuggestedRoutineDeeplink(5))
        val end = System.currentTimeMillis() + 20_000
        // orEmpty turns a missing scene or view into no texts, so polling continues until the
        // prayer title appears or time runs out.
        while (!(activity.currentScene()?.view?.let { textViewTexts(it) }.orEmpty().contains("Morning Offering")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val scene = activity.currentScene()
        assertEquals(SuggestedRoutineDetailsFragment::class.java, scene?.javaClass)
        val shown = textViewTexts(scene!!.requireView())
        // The messages include every text shown, so a failure reports what the screen held.
        assertTrue("shows the routine's title: $shown", shown.contains("Start the Day"))
        assertTrue("shows its prayer: $shown", shown.contains("Morning Offering"))
    }
}
