/*
 * Checks the friend requests list under the Me tab. openRequests seeds a request for users 2 and
 * 1, switches the bottom navigation to the profile tab, navigates to the friends screen and opens
 * its Requests tab. Each test then accepts or declines that request. Results are checked both in
 * BackendStandIn's recorded requests and in the current scene's Compose texts. Unlike a
 * window-wide search, the nodes helpers here walk only the current scene's view tree, reading each
 * Compose root's unmerged semantics.
 */
package community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import app.hallow.friends.FriendsFragment
import backend.BackendStandIn
import navigation2.MainTab
import navigation2.navigateToFriends
import org.junit.After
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
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/** The Me tab's friends screen lists the friend requests the user received; each is accepted or declined on the backend. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestsScreenTest {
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
    fun acceptedRequestMakesAFriend() {
        val activity = openRequests()
        click(activity.currentScene()!!.requireView(), "Accept button action")
        // Accepting sends a POST for relationship 2, and the row then shows the accepted title
        // instead of leaving the list.
        idleUntil { backend.requests.any { it.method == "POST" && it.path == "/me/relationships/2" } && composeTexts(activity.currentScene()!!.requireView()).contains("Accepted button title") }

        assertTrue("the request is answered on the backend", backend.requests.any { it.method == "POST" && it.path == "/me/relationships/2" })
        assertTrue("the row says accepted", composeTexts(activity.currentScene()!!.requireView()).contains("Accepted button title"))
    }

    @Test
    fun declinedRequestLeavesTheList() {
        val activity = openRequests()
        click(activity.currentScene()!!.requireView(), "Delete")
        // Declining sends a DELETE on the pending relationship with user 2, after which no text in
        // the scene may contain Maria.
        idleUntil { backend.requests.any { it.method == "DELETE" && it.path == "/me/relationships/pending/2" } && composeTexts(activity.currentScene()!!.requireView()).none { it.contains("Maria") } }

        assertTrue("declined on the backend", backend.requests.any { it.method == "DELETE" && it.path == "/me/relationships/pending/2" })
        assertFalse("gone from the requests", composeTexts(activity.currentScene()!!.requireView()).any { it.contains("Maria") })
    }

    private fun openRequests(): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        backend.addUserProfile(2, "Maria", "Lopez")
        signInWithEmail("requests@example.com")
        // The request is added only after sign-in, with user 2 first and user 1 second.
        backend.addFriendRequest(2, 1)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Selecting the profile item switches the bottom navigation's scene, and the looper is
        // advanced so that scene is current before navigateToFriends runs on its NavController.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Profile.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigateToFriends()
        // The safe cast and the null view keep the wait false while another scene is on top or the
        // fragment's view is not yet made.
        idleUntil { (activity.currentScene() as? FriendsFragment)?.view?.let { composeTexts(it).contains("Requests") } == true }
        click(activity.currentScene()!!.requireView(), "Requests")
        idleUntil { composeTexts(activity.currentScene()!!.requireView()).any { it.contains("Maria") } }
        return activity
    }

    /** Clicks the innermost clickable Compose node that holds [text] as text or description. */
    private fun click(view: View, text: String) {
        // Matches against nodeTexts plus the content descriptions of the node and all its
        // descendants, so a control known only by its description is found.
        val found = nodes(view).filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && (nodeTexts(node) + descriptions(node)).contains(text) }
        // Of the matches, the first with no matching descendant is clicked; first throws when
        // nothing matches.
        found.first { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { descriptions(it) }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists a node before its descendants, depth first, which click relies on when drop(1) leaves
     * out the node itself.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
