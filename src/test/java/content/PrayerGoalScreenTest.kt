package content

import start.textViewTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.general.PrayerGoalDetailsFragment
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

/** The prayer-goal link opens the goal's screen, which loads the goal from the backend and shows its name and progress. */
@RunWith(RobolectricTestRunner::class)
class PrayerGoalScreenTest {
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
    fun goalLinkShowsTheGoal() {
        AppConfig.apiUrl = backend.start()
        // 3 done of 10 needed is expected to show as "3 of 10 prayed".
        backend.addPrayerGoal(5, "Advent goal", "Pray the Rosary 10 times", done = 3, needed = 10)
        signInWithEmail("goal@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The deep link carries the goal id 5 seeded above.
        activity.currentScene()!!.handleDeeplink(Deeplink.getPrayerGoalsDeeplink(5))
        val end = System.currentTimeMillis() + 20_000
        // orEmpty covers the moments with no scene or view yet. The loop ends when the name
        // appears or the deadline passes.
        while (!(activity.currentScene()?.view?.let { textViewTexts(it) }.orEmpty().contains("Advent goal")) && System.currentTimeMillis() < end) {
            // Advances 100 ms of looper time and sleeps 50 ms of real time each pass, so
            // background loading can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val scene = activity.currentScene()
        // Runs after the loop, so a timeout surfaces here as a failed assertion.
        assertEquals(PrayerGoalDetailsFragment::class.java, scene?.javaClass)
        val shown = textViewTexts(scene!!.requireView())
        assertTrue("shows the goal's name", shown.contains("Advent goal"))
        assertTrue("shows its progress", shown.contains("3 of 10 prayed"))
    }
}
