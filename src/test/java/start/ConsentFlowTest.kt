package start

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.scenes.settings.ConsentFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import databinding.FragmentConsentBinding
import databinding.LaunchFragmentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launch screen's legal list leads to the consent screen; saving there stores the picked levels. */
@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {
    /**
     * Assigned inside the test, once the deeplink intent exists; framesRunAgain tears it down.
     */
    private lateinit var controller: ActivityController<NavigationActivity>

    @After
    fun framesRunAgain() {
        // The activity is destroyed before frames are unpaused, so the idle that follows runs only
        // the pending frames of a screen that is already gone.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun manageTrackingOpensTheConsentScreenAndSavingStoresTheLevels() {
        AppConfig.apiUrl = BackendStandIn().start()
        ShadowChoreographer.setPaused(true)
        val link = NavigationActivity.newIntent(RuntimeEnvironment.getApplication(), Deeplink.getAuthDeeplink().fullUri)
        controller = Robolectric.buildActivity(NavigationActivity::class.java, link)
        val activity = controller.setup().get()
        // Half a second of the paused clock lets the first frames and the start scene's setup run
        // before the cast below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val launch = activity.currentScene() as LaunchFragment
        DataBindingUtil.getBinding<LaunchFragmentBinding>(launch.requireView())!!.skipButton.performClick()
        val legal = ShadowDialog.getLatestDialog() as MaterialDialog
        val list = legal.getRecyclerView()
        // The dialog's list binds its rows over frames, so the holder at position 2 can be null
        // until the clock has run.
        assertTrue("legal list", idleUntil { list.findViewHolderForAdapterPosition(2) != null })
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue("consent screen", idleUntil { activity.currentScene() is ConsentFragment })

        val consent = activity.currentScene()!!
        val description = activity.getString(R.string.settings_manage_tracking_description)
        assertTrue("consent text", idleUntil { description in screenTexts(consent.requireView()) })
        assertTrue(activity.getString(R.string.manage_tracking_targeting) in screenTexts(consent.requireView()))

        DataBindingUtil.getBinding<FragmentConsentBinding>(consent.requireView())!!.actionButton.performClick()
        assertTrue("back to launch", idleUntil { activity.currentScene() is LaunchFragment })
        // Read through the launch fragment's own repository, after the consent screen has closed
        // and handed control back.
        assertEquals(listOf(1, 2, 3), launch.settingsRepository.userConsent)
    }
}
