/*
 * Builds the redeem-shared-content view model the way a scene gets it: the application's injector
 * fills an unattached fragment, and that fragment's provider factory makes the view model. The
 * test then gives it a prayer parsed from JSON and a count of redemptions already used, and sends
 * a redeem click. One test waits until the state reports the prayer redeemed and asks the backend
 * whether it recorded that. The other checks that a count of ten opens billing and that no redeem
 * request is made.
 */
package redeem

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.hallow.android.api.GsonFactory
import app.hallow.android.models.Prayer
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.communitychallenge.CommunityChallengeFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.signInWithEmail

/** The redeem-shared-prayer screen's view model, as the app's component builds it for a scene. */
@RunWith(RobolectricTestRunner::class)
class RedeemSharedContentTest {
    private val backend = BackendStandIn()
    private val store = ViewModelStore()

    @After
    fun tearDown() {
        store.clear()
        backend.shutdown()
    }

    /**
     * Starts the backend and points the API base URL at it before signing in and seeding prayer
     * 12, so later requests from the view model go there. tearDown shuts the backend down and
     * clears the store that holds the returned view model.
     */
    private fun viewModel(redemptionsUsed: Int): RedeemSharedContentViewModel {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("friend@example.com")
        backend.addPrayer(12, "Evening Examen", hasAccess = false)
        // The fragment is never attached to an activity; it is injected only so that its
        // providerFactory is filled in.
        val scene = CommunityChallengeFragment()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(scene)
        return ViewModelProvider(store, scene.providerFactory)[RedeemSharedContentViewModel::class.java].apply {
            prayer = GsonFactory.createGson().fromJson(
                """{"id":12,"collection_id":1,"title":"Evening Examen","supertitle":"","label_desc":"10 min","detailed_desc":"","is_available":true,
                "is_favorite":false,"has_access":false,"is_completed":false,"is_download_enabled":false,"is_song":false,"show_guide_selection":false,
                "is_redeemed":false,"has_video":false,"is_sensitive":false,"images":{"small":"","medium":"","large":"","color_hex":"#336699"}}""",
                Prayer::class.java,
            )
            setProgress(redemptionsUsed)
        }
    }

    @Test
    fun redeemingASharedPrayerWithGiftsLeftRedeemsItOnTheServer() {
        val viewModel = viewModel(redemptionsUsed = 3)
        viewModel.onAction(RedeemAction.RedeemClicked)
        // Polls for up to ten seconds, running queued main-looper work and sleeping 50 ms per
        // pass. On timeout the loop ends and the assertions below fail.
        val end = System.currentTimeMillis() + 10_000
        while (!viewModel.state.isPrayerRedeemed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("redeemed", viewModel.state.isPrayerRedeemed)
        assertTrue("the server holds the redemption", backend.hasRedeemed(1, 12))
    }

    /** With all ten gifts used the button opens billing instead: nothing is redeemed. */
    @Test
    fun withNoGiftsLeftTheButtonOpensBillingAndRedeemsNothing() {
        val viewModel = viewModel(redemptionsUsed = 10)
        viewModel.onAction(RedeemAction.RedeemClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("billing opens", viewModel.state.isBillingDialogShown)
        assertFalse(viewModel.state.isPrayerRedeemed)
        // Every recorded request is expected to carry a path (path!!); one starting with
        // /redeem-prayer would mean a redemption was attempted.
        assertTrue("no redeem request", backend.requests.none { it.path!!.startsWith("/redeem-prayer") })
    }
}
