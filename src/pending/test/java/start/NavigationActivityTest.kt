package start

import android.os.Looper
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import navigation2.MainTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main activity under the real Application: each bottom tab opens its start screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {
    @Test
    fun eachTabOpensItsStartScreen() {
        AppConfig.apiUrl = BackendStandIn().start()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val expected = mapOf(
            MainTab.Home to home.HomeFragment::class.java,
            MainTab.Bible to bible.BibleLandingPageFragment::class.java,
            MainTab.Discover to app.hallow.android.scenes.search.SearchLandingPageFragment::class.java,
            MainTab.Church to app.hallow.android.scenes.community.landing.CommunityLandingFragment::class.java,
            MainTab.Profile to app.journal.ui.MeFragment::class.java,
        )
        for ((tab, scene) in expected) {
            activity.binding.bottomNavigation.selectedItemId = tab.resId
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab.name, scene, activity.currentScene()?.javaClass)
        }
    }
}
