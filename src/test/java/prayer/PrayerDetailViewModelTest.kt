package prayer

import android.os.Looper
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import zenvivia.PrayerNavDirections

/**
 * The prayer detail view model, built by the app's factory from the arguments home's prayer action carries.
 * With frames paused, a pending layout pass holds back plain main-thread messages (the refresh's first step
 * among them) until the clock moves on, so the test advances the clock rather than only idling.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerDetailViewModelTest {
    private val backend = BackendStandIn()
    private lateinit var controller: ActivityController<NavigationActivity>

    @After
    fun framesRunAgain() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun openingAPrayerLoadsItsTitle() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        signInWithEmail("prayer@example.com")
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(NavigationActivity::class.java)
        val activity = controller.setup().get()
        val extras = MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, activity)
            set(VIEW_MODEL_STORE_OWNER_KEY, activity)
            set(DEFAULT_ARGS_KEY, PrayerNavDirections.actionGlobalPrayer(prayerId = 7).arguments)
        }
        val viewModel = ViewModelProvider.create(activity.viewModelStore, activity.providerFactory, extras)[PrayerDetailViewModel::class.java]
        val load = viewModel.reloadPrayer()!!
        viewModel.prayer.observeForever {}
        // The loaded prayer reaches the live data on the main looper, after the load is done.
        idleUntil { load.isDone() && viewModel.prayer.value != null }
        assertTrue(load.isDone())
        assertEquals("Morning Offering", viewModel.prayer.value?.title)
    }
}
