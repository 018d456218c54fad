/*
 * Checks that the friends list opened from a user's profile lists that user's friends and not the
 * signed-in user's. User 1 is friends with Ann, user 5, who is friends with Joseph, user 6, and
 * the list opened for user 5 must show Joseph. The test navigates through the scene's
 * NavController both to the profile and to the list.
 */
package community

import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.friends.list.FriendsListFragment
import app.hallow.android.scenes.community.profiles.UserProfileFragment
import app.hallow.android.scenes.community.profiles.user.ProfileActions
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

/** The friends the backend holds: a profile's friends action opens the friends list, which lists that user's friends. */
@RunWith(RobolectricTestRunner::class)
class FriendsScreenTest {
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
    fun profileFriendsActionListsThatUsersFriends() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("friends@example.com")
        // The fourth argument gives Ann the friends relationship. Joseph has no last name, which
        // is why the check can look for the exact text Joseph.
        backend.addUserProfile(5, "Ann", "Lee", "friends")
        backend.addUserProfile(6, "Joseph", null)
        backend.addFriendship(1, 5)
        backend.addFriendship(5, 6)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(UserProfileDirections.create(userId = 5))
        // Waits for the profile to be the current scene before navigating from it.
        assertTrue("Ann's profile", idleUntil { activity.currentScene() is UserProfileFragment })

        // Ann's profile's friends action (as its friends button sends it) opens her friends list.
        activity.currentScene()!!.findNavController().navigate(ProfileActions.FACTORY.actionToFriendsList(5))
        assertTrue("lists Joseph: ${composeTexts(activity.window.decorView)}", idleUntil { "Joseph" in composeTexts(activity.window.decorView) })
        // Checked after the wait, so this confirms that the scene showing Joseph is the friends
        // list.
        assertEquals(FriendsListFragment::class.java, activity.currentScene()?.javaClass)
    }
}
