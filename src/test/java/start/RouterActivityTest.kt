/*
 * Drives RouterActivity as a launcher tap or a browsable link would, against a BackendStandIn
 * whose URL each test installs in AppConfig first. launchRouter builds the router and spins the
 * main looper, with real sleeps, until the shadow application records a started activity, and
 * returns that intent. follow builds NavigationActivity from that intent with frames paused and
 * advances the app's clock so the link can be routed. Tests that need a user sign in through
 * signInWithEmail before launching, so the router finds that user already stored.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.scenes.prayer.PrayerFragment
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.deeplink.Route
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The launcher activity under the real Application and component, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RouterActivityTest {
    private val backend = BackendStandIn()

    @Before
    fun startBackend() {
        AppConfig.apiUrl = backend.start()
    }

    @Test
    fun newUserIsRegisteredAndSentToWelcomeOrAuth() {
        // A bare ACTION_MAIN carries no data, so the router can only decide from the stored user
        // state.
        val started = launchRouter()
        assertEquals(NavigationActivity::class.java.name, started.component!!.className)
        // Route.find may give null for a missing or unmatched URI; route is then null and the next
        // assertion fails with "routed to null".
        val route = Route.find(started.data?.toString())?.route
        assertTrue("routed to $route", route == Route.WELCOME || route == Route.AUTH)
        // The launch screen stays until the user acts on it.
        assertEquals(LaunchFragment::class.java, follow(started).currentScene()?.javaClass)
    }

    @Test
    fun signedInUserGoesToHome() {
        // Signing in comes before the launch so the router already finds a user when it starts.
        signInWithEmail("router@example.com")
        val started = launchRouter()
        assertEquals(NavigationActivity::class.java.name, started.component!!.className)
        // No link: NavigationActivity opens on its first tab, home.
        assertEquals(null, started.data)
    }

    @Test
    fun signedInUsersSettingsLinkOpensSettings() {
        signInWithEmail("router-link@example.com")
        val activity = follow(launchRouter(viewIntent("https://sampleapp.com/settings")))
        assertEquals(SettingsFragment::class.java, activity.currentScene()?.javaClass)
    }

    @Test
    fun signedInUsersPrayerLinkOpensThePrayer() {
        backend.addPrayer(12, "Evening Examen")
        signInWithEmail("router-prayer@example.com")
        val activity = follow(launchRouter(viewIntent("https://sampleapp.com/prayers/12")))
        assertEquals(PrayerFragment::class.java, activity.currentScene()?.javaClass)
        assertTrue("fetched the prayer", backend.requests.any { it.path.orEmpty().contains("prayer-details/12") })
    }

    @Test
    fun newUsersPrayerLinkRegistersThenOpensThePrayer() {
        backend.addPrayer(13, "Angelus")
        val activity = follow(launchRouter(viewIntent("https://sampleapp.com/prayers/13")))
        // This test has no sign-in, so a registration POST in the log shows the router registered
        // the new user before the prayer opened.
        assertTrue("registered", backend.requests.any { it.method == "POST" && it.path.orEmpty().contains("register") })
        assertEquals(PrayerFragment::class.java, activity.currentScene()?.javaClass)
    }

    /**
     * Only follow sets this, so it stays null in tests that never open NavigationActivity.
     */
    private var navigation: ActivityController<NavigationActivity>? = null

    @After
    fun framesRunAgain() {
        // The safe calls make this a no-op when follow never ran.
        navigation?.pause()?.stop()?.destroy()
        // follow paused frames process-wide, so they are unpaused for the next test, and the idle
        // runs whatever teardown queued.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun viewIntent(link: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)

    /** Opens the activity the router started, as Android would, and lets its link be routed. */
    private fun follow(started: Intent): NavigationActivity {
        assertEquals(NavigationActivity::class.java.name, started.component!!.className)
        // With frames paused, animations advance only as idleFor moves the clock, so the loop
        // below does a bounded amount of frame work.
        ShadowChoreographer.setPaused(true)
        navigation = Robolectric.buildActivity(NavigationActivity::class.java, started)
        val activity = navigation!!.setup().get()
        // Five seconds of the app's clock, however slow the machine, with real time for its network calls.
        repeat(50) {
            // Each 100 ms step runs the main-thread tasks that are due, and the sleep gives
            // background network threads real time to answer and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return activity
    }

    private fun launchRouter(intent: Intent = Intent(Intent.ACTION_MAIN)): Intent {
        // The controller is not kept, because only the intent the router starts is needed.
        Robolectric.buildActivity(RouterActivity::class.java, intent).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The bound is 20 s of wall time, because the router waits on real network calls; each
        // round idles, checks for a started activity and sleeps 50 ms.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity consumes the recorded intent, so the first activity the router
            // starts is the one returned.
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the router started no activity")
    }
}
