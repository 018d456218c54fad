/*
 * Seeds session days for user 1 relative to today in UTC, opens the Profile tab and navigates to
 * prayer progress through the tab's nav controller. It then checks that the current streak, the
 * longest streak and its label are shown.
 */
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
import navigation2.navigateToPrayerProgress
import java.time.Duration

/** The prayer activity opens from the Me tab and shows the user's streaks and minutes prayed from the backend. */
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
    fun meTabShowsTheStreaks() {
        // The backend is started and its URL set before sign-in, so later requests go to it.
        AppConfig.apiUrl = backend.start()
        signInWithEmail("activity@example.com")
        // Prayed the last 4 days, and 11 days in a row a month ago.
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        ((0L until 4L) + (30L until 41L)).forEach { backend.addSessionDay(1, today.minusDays(it).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toString()) }
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Profile is selected and idled before navigating, so the navigation runs from that tab's
        // scene.
        activity.binding.bottomNavigation.selectedItemId = navigation2.MainTab.Profile.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Navigates from the current scene's nav controller, passing false to
        // navigateToPrayerProgress.
        activity.currentScene()!!.findNavController().navigateToPrayerProgress(false)
        // Waits for "11", the longest run: offsets 30 through 40 are 11 consecutive days.
        idleUntil { composeTexts(activity.window.decorView).contains("11") }

        assertEquals(PrayerProgressFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        // "4" is the run from today back three days, and "11" is the older run. containsAll only
        // needs each value to appear as some text.
        assertTrue("the streak and the longest streak: $texts", texts.containsAll(listOf("4", "11", "Longest streak")))
    }
}
