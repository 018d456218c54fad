/*
 * Seeds a profile for user 3, signs in as a different account, and opens that profile through the
 * generated UserProfileDirections action. It then checks that the profile scene shows the full
 * name and an add-friend action.
 */
package profile

import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.profiles.UserProfileFragment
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
import start.composeTexts
import start.idleUntil
import start.signInWithEmail
import zenvivia.UserProfileDirections
import java.time.Duration

/** Another user's profile opens by its global action and shows their name from the backend, with the add-friend action for a stranger. */
@RunWith(RobolectricTestRunner::class)
class UserProfileScreenTest {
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
    fun globalActionShowsTheUsersName() {
        AppConfig.apiUrl = backend.start()
        // Stores a first and last name; the check below expects them shown joined by a space.
        backend.addUserProfile(3, "Ann", "Lee")
        signInWithEmail("profile@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Navigates with the generated action from whatever scene is current once the start scene
        // has settled.
        activity.currentScene()!!.findNavController().navigate(UserProfileDirections.create(userId = 3))
        // Waits for the full name, which arrives only after the profile has loaded from the
        // backend.
        idleUntil { composeTexts(activity.window.decorView).contains("Ann Lee") }

        assertEquals(UserProfileFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        // "Add friend" is expected because nothing on the backend links the signed-in account to
        // user 3.
        assertTrue("the name and the add-friend action: $texts", texts.containsAll(listOf("Ann Lee", "Add friend")))
    }
}
