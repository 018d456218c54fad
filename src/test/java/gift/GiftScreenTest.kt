/*
 * Seeds the backend with one purchased gift, signs in, starts NavigationActivity with frames
 * paused, and follows the gift deeplink from the current scene. The test passes once the gift's
 * code appears among the current scene's texts and that scene is a GiftFragment. The @After method
 * destroys the activity, unpauses frames, drains the main looper and shuts down the backend, in
 * that order.
 */
package gift

import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.gift.GiftFragment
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
import start.idleUntil
import start.screenTexts
import start.signInWithEmail
import java.time.Duration

/** The gift link opens the gift screen, which lists the gifts the backend says the user bought. */
@RunWith(RobolectricTestRunner::class)
class GiftScreenTest {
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
    fun giftLinkShowsTheBoughtGifts() {
        AppConfig.apiUrl = backend.start()
        // The gift's second argument is the same string that is used to sign in below.
        backend.addPurchasedGift("GIFT-4711", "giver@example.com", "2026-01-02T10:00:00Z")
        signInWithEmail("giver@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Half a second of looper time lets the start-up scene exist before the deeplink is
        // handled from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink.getGiftHallowDeeplink())

        // A missing scene or view counts as not yet shown, because the null-safe chain yields null
        // and null is not equal to true.
        val shown = idleUntil { activity.currentScene()?.view?.let { "GIFT-4711" in screenTexts(it) } == true }
        assertTrue("the bought gift's code in ${activity.currentScene()?.view?.let { screenTexts(it) }}", shown)
        // The class is checked after the text, so another fragment that shows the code would still
        // fail the test.
        assertEquals(GiftFragment::class.java, activity.currentScene()?.javaClass)
    }
}
