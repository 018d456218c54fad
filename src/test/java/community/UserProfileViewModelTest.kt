package community

import android.os.Looper
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.profiles.user.ProfileViewModel
import app.hallow.android.utilities.AppConfig
import app.navigation.InjectedBaseScene
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import profile.ProfileLoadState
import start.signInWithEmail
import zenvivia.UserProfileDirections
import java.time.Duration

/** A user's profile, built by the app's view-model factory from the profile action's arguments, loads the user from the backend. */
@RunWith(RobolectricTestRunner::class)
class UserProfileViewModelTest {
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
    fun profileActionLoadsTheUsersName() {
        AppConfig.apiUrl = backend.start()
        backend.addUserProfile(3, "Ann", "Lee")
        signInWithEmail("profile@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The cast fails if the start scene is not an injected scene, whose provider factory is
        // needed below.
        val scene = activity.currentScene() as InjectedBaseScene
        // The registry and store owners let the factory build saved state for the ViewModel. The
        // default args carry userId 3, the id seeded on the backend.
        val extras = MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, activity)
            set(VIEW_MODEL_STORE_OWNER_KEY, activity)
            set(DEFAULT_ARGS_KEY, UserProfileDirections.create(userId = 3).arguments)
        }
        // Stored in the activity's ViewModel store under the class key.
        val viewModel = ViewModelProvider.create(activity.viewModelStore, scene.providerFactory, extras)[ProfileViewModel::class]

        // Each pass advances 100 ms of looper time and also sleeps 50 ms of real time for work off
        // the main thread. The loop ends on LOADED or the deadline, and the assertion after it
        // reports a timeout.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.uiState.loadingState != ProfileLoadState.LOADED && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(ProfileLoadState.LOADED, viewModel.uiState.loadingState)
        // Expected to be the first and last names seeded for user 3, joined by a space.
        assertEquals("Ann Lee", viewModel.uiState.userProfile?.fullName)
    }
}
