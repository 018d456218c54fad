package start

import android.content.Intent
import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import navigation2.MainTab
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The main activity under the real Application: each bottom tab opens its start screen, and a link opens its screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {
    /**
     * Set by start, and framesRunAgain uses it, so every test must call start first.
     */
    private lateinit var controller: ActivityController<NavigationActivity>

    /** Frames run only as the clock advances: the start screens' loading shimmers animate without end. */
    private fun start(intent: Intent? = null): NavigationActivity {
        AppConfig.apiUrl = BackendStandIn().start()
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(NavigationActivity::class.java, intent)
        // Half a second of the paused clock lets the first frames and the start scene's setup run
        // before the test looks.
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    /** Compose's frame dispatcher outlives the test: its last frame must run once the endless animations are gone. */
    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachTabOpensItsStartScreen() {
        val activity = start()
        // mapOf keeps insertion order, so the tabs are visited from Home to Profile. Each value is
        // the exact class the current scene must have, not a supertype.
        val expected = mapOf(
            MainTab.Home to home.HomeFragment::class.java,
            MainTab.Bible to bible.BibleLandingPageFragment::class.java,
            MainTab.Discover to app.hallow.android.scenes.search.SearchLandingPageFragment::class.java,
            MainTab.Church to app.hallow.android.scenes.community.landing.CommunityLandingFragment::class.java,
            MainTab.Profile to app.journal.ui.MeFragment::class.java,
        )
        for ((tab, scene) in expected) {
            // Setting selectedItemId goes through the bottom bar's selection listener as a tap
            // would, and the 500 ms idle lets the navigation finish before the class is compared.
            activity.binding.bottomNavigation.selectedItemId = tab.resId
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(tab.name, scene, activity.currentScene()?.javaClass)
        }
    }

    @Test
    fun authLinkOpensTheLaunchScreenForAUserWhoHasNotSignedUp() {
        // No sign-in happens in this test, so the auth link must land on the launch screen.
        val activity = start(NavigationActivity.newIntent(RuntimeEnvironment.getApplication(), Deeplink.getAuthDeeplink().fullUri))
        assertEquals(LaunchFragment::class.java, activity.currentScene()?.javaClass)
    }
}
