package profile

import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import app.prayer.progress.PrayerProgressFragment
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
import start.composeTexts
import start.idleUntil
import start.signInWithEmail
import zenvivia.PrayerDirections
import java.time.Duration

/** The prayer activity opens by its global action and shows the user's streaks and minutes prayed from the backend. */
@RunWith(RobolectricTestRunner::class)
class PrayerActivityScreenTest {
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
    fun globalActionShowsTheStreaks() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("activity@example.com")
        backend.setStreaks(1, streak = 4, longest = 11, goalsCompleted = 2, seconds = 3000.0, sessions = 9)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(PrayerDirections.newActionGlobalMelvaFen(""))
        idleUntil { composeTexts(activity.window.decorView).contains("11") }

        assertEquals(PrayerProgressFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        assertTrue("streak, longest streak, goals met and minutes (3000 s = 50 min): $texts",
            texts.containsAll(listOf("4", "11", "2", "50", "Longest streak")))
    }
}
