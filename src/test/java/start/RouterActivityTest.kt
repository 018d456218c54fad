package start

import android.content.Intent
import android.os.Looper
import app.hallow.android.deeplink.Route
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        val started = launchRouter()
        assertEquals(NavigationActivity::class.java.name, started.component!!.className)
        val route = Route.find(started.data?.toString())?.route
        assertTrue("routed to $route", route == Route.WELCOME || route == Route.AUTH)
    }

    @Test
    fun signedInUserGoesToHome() {
        signInWithEmail("router@example.com")
        val started = launchRouter()
        assertEquals(NavigationActivity::class.java.name, started.component!!.className)
        // No link: NavigationActivity opens on its first tab, home.
        assertEquals(null, started.data)
    }

    private fun launchRouter(): Intent {
        Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the router started no activity")
    }
}
