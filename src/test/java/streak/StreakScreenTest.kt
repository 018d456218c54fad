/*
 * Opens NavigationActivity for a signed-in user, sends the calendar deeplink to its current scene,
 * and reads the StreakFragment that results. Two session days seeded on the BackendStandIn must
 * come back as the selected day cells of the WeekStreakView rows. The prayed lambda flattens every
 * WeekStreakView's children into TextViews and keeps the texts of the selected cells. The test
 * waits for that list before checking the title text and the scene class.
 */
package streak

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.profile.StreakFragment
import app.hallow.android.utilities.AppConfig
import app.journal.ui.WeekStreakView
import backend.BackendStandIn
import start.idleUntil
import start.signInWithEmail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The calendar link opens the streak screen, which loads the user's activity from the backend and marks the days prayed. */
@RunWith(RobolectricTestRunner::class)
class StreakScreenTest {
    private val backend = BackendStandIn()
    /**
     * The controller is built at construction with no intent, but setup runs only inside the test,
     * after the backend URL and sign-in are in place.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun calendarLinkShowsThePrayedDays() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("streak@example.com")
        // Both days are seeded before the activity starts, so the streak screen's first load can
        // see them.
        backend.addSessionDay(1, "2026-11-03T12:00:00Z")
        backend.addSessionDay(1, "2026-11-09T12:00:00Z")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The calendar route is dispatched from the current scene rather than through a new
        // intent.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.CALENDAR))
        // Every child of a WeekStreakView is cast to TextView, and a selected cell counts as a
        // prayed day, read by its day-number text.
        val prayed = { activity.currentScene()?.view?.let { v -> views(v).filterIsInstance<WeekStreakView>() }.orEmpty()
            .flatMap { week -> (0 until week.childCount).map { week.getChildAt(it) as TextView } }
            .filter { it.isSelected }.map { it.text.toString() } }
        // The wait's result is not checked; the final assertion repeats prayed() and reports both
        // lists if they differ.
        idleUntil { prayed() == listOf("3", "9") }

        val scene = activity.currentScene()
        assertEquals(StreakFragment::class.java, scene?.javaClass)
        assertTrue("November 2026 is listed", views(scene!!.requireView()).any { it is TextView && it.text.toString() == "November 2026" })
        assertEquals(listOf("3", "9"), prayed())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
