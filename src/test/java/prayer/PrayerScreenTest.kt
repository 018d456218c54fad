package prayer

import start.textViewTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.prayer.PrayerFragment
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

/** A signed-in user opens a prayer as the program's navigator opens one; the screen loads it from the backend and shows its title. */
@RunWith(RobolectricTestRunner::class)
class PrayerScreenTest {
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
    fun prayerOpensWithItsTitle() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        signInWithEmail("prayer-screen@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        val end = System.currentTimeMillis() + 20_000
        while (!(activity.currentScene()?.view?.let { textViewTexts(it) }.orEmpty().contains("Morning Offering")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val scene = activity.currentScene()
        assertEquals(PrayerFragment::class.java, scene?.javaClass)
        assertTrue("fetched the prayer", backend.requests.any { it.path.orEmpty().contains("prayer-details/7") })
        assertTrue("shows the prayer's title", textViewTexts(scene!!.requireView()).contains("Morning Offering"))
    }
}
