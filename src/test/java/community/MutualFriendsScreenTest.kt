/*
 * Checks the mutual-friend line on a user profile opened by its `users` deeplink. Friendships form
 * a chain: the viewer with user 3, user 3 with user 4, and user 4 with user 5. User 3 is therefore
 * the only friend the viewer shares with user 4. After that line appears, the test clicks it and
 * expects user 4's friends list, which holds users 3 and 5 but not the viewer.
 */
package community

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.friends.list.FriendsListFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration

/** A community user's profile (opened by its `users/<id>` link) names the friends the viewer shares with them (from the backend); a tap on them opens that user's friends list. */
@RunWith(RobolectricTestRunner::class)
class MutualFriendsScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is destroyed before frames resume and the backend stops.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun sharedFriendIsNamedAndOpensTheFriendsList() {
        AppConfig.apiUrl = backend.start()
        // User 3 is seeded as already in a `friends` relationship with the viewer.
        backend.addUserProfile(3, "Ann", "Lee", relationship = "friends")
        backend.addUserProfile(4, "Carl", "Diaz")
        backend.addUserProfile(5, "Dora", "Ng")
        // The viewer's account is created before sign-in so that its id can be used in a
        // friendship; the signed-in account is this one.
        val me = backend.addAccount("mutual@example.com", "Bea")
        backend.addFriendship(me, 3)
        backend.addFriendship(3, 4)
        backend.addFriendship(4, 5)
        signInWithEmail("mutual@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Opens the profile of user 4, whose only friend in common with the viewer is user 3.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.USERS, listOf("4"), emptyMap()))
        idleUntil { "Friends with Ann" in composeTexts(activity.window.decorView) }
        assertTrue("one shared friend, Ann: ${composeTexts(activity.window.decorView)}", "Friends with Ann" in composeTexts(activity.window.decorView))

        // Of all clickable nodes, in every window, that hold the line, the last one in window and
        // preorder order is clicked, which favours the deepest match.
        windows().flatMap { nodes(it) }.last { it.config.getOrNull(SemanticsActions.OnClick) != null && "Friends with Ann" in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Polls until the friends list is the current scene and the name of user 5 appears.
        idleUntil { activity.currentScene() is FriendsListFragment && composeTexts(activity.window.decorView).any { it.startsWith("Dora") } }

        assertEquals(FriendsListFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        // Entries are matched by prefix, since a list row's text may carry more than the first
        // name.
        assertTrue("Carl's friends: $texts", texts.any { it.startsWith("Dora") } && texts.any { it.startsWith("Ann") })
        // Checks by first-name prefix that the viewer is absent from user 4's list.
        assertFalse("not the viewer's own: $texts", texts.any { it.startsWith("Bea") })
    }
}
