package content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import adapters.formatUsIsoDate
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.readings.ReadingsFragment
import app.hallow.android.ui.BibleWebView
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
import java.util.Date

/** The readings link opens the readings screen, which loads the day's readings from the backend into its web view. */
@RunWith(RobolectricTestRunner::class)
class ReadingsScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is destroyed first, then frames are resumed and the looper drained, so
        // posted work runs before the backend goes away.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun readingsLinkShowsTheDaysReadings() {
        AppConfig.apiUrl = backend.start()
        // Keyed by today's date as formatUsIsoDate writes it and by "en"; the final assertion
        // looks for the passage text inside this HTML.
        backend.addDailyReading(Date().formatUsIsoDate(), "en", "<h1>First Reading</h1><p>Isaiah 40:1-11</p>")
        signInWithEmail("readings@example.com")
        // With frames paused, the looper only moves when the test advances it with idle or
        // idleFor.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.READINGS, "daily-mass-readings"))
        // Returns the data of the last loadDataWithBaseURL on the first BibleWebView in the scene,
        // or null until one has loaded.
        fun loaded() = activity.currentScene()?.view?.let { views(it) }.orEmpty().filterIsInstance<BibleWebView>()
            .firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data }
        // Polls for up to 20 s of real time; each round advances 100 ms of virtual time and sleeps
        // 50 ms so the backend's answer can arrive off the main thread.
        val end = System.currentTimeMillis() + 20_000
        while (loaded() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        assertEquals(ReadingsFragment::class.java, activity.currentScene()?.javaClass)
        assertTrue("the web view holds the day's readings", loaded().orEmpty().contains("Isaiah 40:1-11"))
    }

    /**
     * Depth-first list of the view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
