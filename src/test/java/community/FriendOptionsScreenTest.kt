/*
 * Checks the options menu on a friend's profile. openFriendsOptions seeds user 3 as a friend of a
 * new account, signs in, navigates to that profile and opens its more menu. Each test then taps
 * one option and checks both the request recorded by BackendStandIn and the texts the profile
 * shows afterwards. Labels come from string resources, so the checks follow the app's own strings.
 * click reaches into dialogs and menus by taking the last match across windows, and it idles
 * briefly after each tap.
 */
package community

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import zenvivia.UserProfileDirections
import java.time.Duration

/** A friend's options, on their community profile: remove the friend, mute their intentions, block them; each is kept by the backend and the profile shows it. */
@RunWith(RobolectricTestRunner::class)
class FriendOptionsScreenTest {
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
    fun removedFriendIsAStrangerAgain() {
        openFriendsOptions()
        click(string(R.string.general_phrase_remove_friend))
        // Waits for both the DELETE on the relationship with user 3 and the Add friend label
        // before asserting them.
        idleUntil { backend.requests.any { it.method == "DELETE" && it.path == "/me/relationships/3" } && windowTexts().contains(string(R.string.general_phrase_add_friend_action)) }

        assertTrue("the profile offers Add friend again: ${windowTexts()}", windowTexts().contains(string(R.string.general_phrase_add_friend_action)))
        assertTrue(backend.requests.any { it.method == "DELETE" && it.path == "/me/relationships/3" })
    }

    @Test
    fun mutedFriendIsOfferedUnmute() {
        openFriendsOptions()
        click(string(R.string.user_profile_option_mute))
        // A count above one means user 3's profile was requested again after the first load, so
        // the reopened menu reflects the mute.
        idleUntil { backend.requests.count { it.path == "/community/users/3" } > 1 }
        click(string(R.string.button_description_more_menu))
        idleUntil { windowTexts().contains(string(R.string.user_profile_option_unmute)) }

        assertTrue("muted: ${windowTexts()}", windowTexts().contains(string(R.string.user_profile_option_unmute)))
        // Unmute must be present and mute must be gone, so the menu offers only one of the pair.
        assertFalse(windowTexts().contains(string(R.string.user_profile_option_mute)))
    }

    @Test
    fun blockedFriendIsShownBlocked() {
        openFriendsOptions()
        click(string(R.string.community_profile_block))
        // The first Block tap opens a confirmation naming Ann Lee. The second tap hits that
        // prompt's button with the same label, which click picks because it takes the last match,
        // in the topmost window.
        idleUntil { windowTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.direct_messages_block_account, "Ann Lee")) }
        click(string(R.string.community_profile_block))
        idleUntil { backend.requests.any { it.method == "POST" && it.path == "/me/users/3/block" } && windowTexts().contains(string(R.string.community_profile_blocked)) }

        assertTrue("the blocked banner: ${windowTexts()}", windowTexts().contains(string(R.string.community_profile_blocked)))
        assertTrue(backend.requests.any { it.method == "POST" && it.path == "/me/users/3/block" })
    }

    /** Signs in a friend of Ann's (a community member), opens Ann's profile and its options. */
    private fun openFriendsOptions() {
        AppConfig.apiUrl = backend.start()
        backend.addUserProfile(3, "Ann", "Lee", relationship = "friends")
        // Adds has_completed_zalno_lio as true to the backend's account defaults before the
        // account is made.
        backend.accountDefaults.add("has_completed_zalno_lio", JsonPrimitive(true))
        val me = backend.addAccount("friend@example.com", "Bea")
        // Links the new account and user 3 as friends before sign-in, alongside the friends
        // relationship given on the profile.
        backend.addFriendship(me, 3)
        signInWithEmail("friend@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Navigates straight to user 3's profile through the scene's NavController instead of
        // through a deep link.
        activity.currentScene()!!.findNavController().navigate(UserProfileDirections.create(userId = 3))
        idleUntil { windowTexts().contains("Ann Lee") }
        click(string(R.string.button_description_more_menu))
        idleUntil { windowTexts().contains(string(R.string.general_phrase_remove_friend)) }
    }

    /**
     * Resolves a string resource from the Robolectric application, so the expected text follows
     * the app's own strings.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Gathers each node's text entries and content descriptions from all windows, so icon-only
     * controls such as the more menu are found too.
     */
    private fun windowTexts(): List<String> = windows().flatMap { nodes(it) }.flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** Clicks the innermost clickable Compose node, in the topmost window that has one, that holds [text] (as text or content description). */
    private fun click(text: String) {
        // A node holds the text when it or any node under it has that text as text or as a content
        // description.
        fun holds(node: SemanticsNode) = nodes(node).any { n -> text in nodeTexts(n) || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && holds(node) }
        // Takes the last innermost match, so when a dialog or menu repeats a label from the screen
        // below, the one on top is tapped. The 100 ms idle lets the tap's work run before the next
        // step.
        found.last { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
