package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import app.hallow.android.scenes.RouterActivity

/**
 * The start command (build/start.sh): launches the app's own Application and RouterActivity, as
 * Android would for a tap on the launcher icon or on a link (-Dstart.deeplink), follows the
 * activity the router starts, and writes what that screen shows to -Dstart.out (screen.png,
 * screen.txt). Skipped in ordinary test runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun onlyFromTheStartCommand() {
            assumeTrue(System.getProperty("start.out") != null)
            AppConfig.apiUrl = backend.start()
            AppConfig.aiUrl = AppConfig.apiUrl + "ai/"
            AppConfig.parishBaseUrl = AppConfig.apiUrl + "search/parishes/"
            AppConfig.bibleBaseUrl = AppConfig.apiUrl + "search/bible/"
            AppConfig.locationBaseUrl = AppConfig.apiUrl + "search/locations/"
        }

        private val backend = BackendStandIn()

        private val ROUTER = RouterActivity::class.java.name
    }

    @Test
    fun start() {
        // Frames run only as the clock advances (idleFor): loading shimmers animate without end.
        ShadowChoreographer.setPaused(true)
        val out = File(System.getProperty("start.out")!!)
        val deeplink = System.getProperty("start.deeplink")?.takeIf { it.isNotBlank() }
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("start.user") == "signed-in") signInWithEmail("start@example.com")
        val launch = if (deeplink == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setClassName(app, ROUTER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        @Suppress("UNCHECKED_CAST")
        val router = Robolectric.buildActivity(Class.forName(ROUTER) as Class<Activity>, launch).setup()
        var shown: Activity = router.get()
        val next = awaitStartedActivity()
        if (next != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            shown = Robolectric.buildActivity(cls, next).setup().get()
            settle()
        }
        val text = ScreenCapture.capture(shown, out)
        println("start: ${shown.javaClass.name} -> $out\n" + text.joinToString("\n"))
    }

    /** Runs the main looper, letting the router's coroutines and network calls finish, until it starts an activity. */
    private fun awaitStartedActivity(timeoutMs: Long = 20_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Runs [ms] of the app's clock in 50 ms steps, pausing as long in real time for its network
     * calls. Counted in the app's clock, not in real time: on a loaded machine a real-time bound ran
     * out before the link was routed or the screen's enter animation had ended.
     */
    private fun settle(ms: Long = 3_000) {
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
