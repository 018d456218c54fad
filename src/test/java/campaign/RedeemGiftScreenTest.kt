/*
 * Adds a gift code to the backend, signs in, starts the activity and hands the current scene a
 * redeem deeplink for that code. It then waits for the gift's name on screen and checks that the
 * redeem-gift fragment is current.
 */
package campaign

import start.idleUntil
import start.screenTexts
import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.gift.RedeemGiftFragment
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

/** A redeem link opens the redeem-gift screen, which shows the gift the backend describes for its code. */
@RunWith(RobolectricTestRunner::class)
class RedeemGiftScreenTest {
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
    fun redeemLinkShowsTheGift() {
        AppConfig.apiUrl = backend.start()
        // The code here must equal the one in the deeplink below; A year of prayer is the text the
        // test waits for.
        backend.addGiftCode("GIFT-2026", "A year of prayer", 365, null)
        signInWithEmail("gift@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Goes through the deeplink handler rather than a navigation direction, so the link's
        // routing to the redeem screen is covered.
        activity.currentScene()!!.handleDeeplink(Deeplink.getRedeemDeeplink("GIFT-2026"))

        val shown = idleUntil { activity.currentScene()?.view?.let { "A year of prayer" in screenTexts(it) } == true }
        // The failure message lists what the scene did show.
        assertTrue("the gift's name in ${activity.currentScene()?.view?.let { screenTexts(it) }}", shown)
        assertEquals(RedeemGiftFragment::class.java, activity.currentScene()?.javaClass)
    }
}
