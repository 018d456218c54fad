package start

import android.net.Uri
import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A user who has not signed up, sent to the main activity with the /auth link, gets the launch (sign-in) screen. */
@RunWith(RobolectricTestRunner::class)
class AuthLinkTest {
    @Test
    fun authLinkOpensTheLaunchScreen() {
        AppConfig.apiUrl = BackendStandIn().start()
        ShadowChoreographer.setPaused(true)
        val intent = NavigationActivity.newIntent(RuntimeEnvironment.getApplication(), Deeplink.getAuthDeeplink().fullUri)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(LaunchFragment::class.java, activity.currentScene()?.javaClass)
    }
}
