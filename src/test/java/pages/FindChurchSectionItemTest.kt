package pages

import android.os.Looper
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.search.CommunitySearchFragment
import app.hallow.android.utilities.AppConfig
import app.navigation.BaseComposeFragment
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration

/** The find-a-church card's action, as the home tab's section handler runs it, opens the parish search. */
@RunWith(RobolectricTestRunner::class)
class FindChurchSectionItemTest {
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
    fun findChurchOpensTheParishSearch() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("find-church@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // A fixed 500 ms of looper time rather than a condition wait; if the current scene is then
        // not a BaseComposeFragment, the cast throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val home = activity.currentScene() as BaseComposeFragment
        // The handler is given the home scene's own injector.
        home.sectionItemActionHandler.openFindChurch(home.sceneInjector)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Compares exact classes, so a subclass of CommunitySearchFragment would not pass.
        assertEquals(CommunitySearchFragment::class.java, activity.currentScene()?.javaClass)
    }
}
