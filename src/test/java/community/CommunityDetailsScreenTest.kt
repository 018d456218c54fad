package community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.profiles.community.CommunityDetailsFragment
import app.hallow.android.scenes.community.profiles.community.members.CommunityMemberListFragment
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
import start.laidOut
import start.nodes
import start.roots
import start.windows
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/** A community's link opens its details: a member can message it; an admin also has its settings and, from its options, the members list. */
@RunWith(RobolectricTestRunner::class)
class CommunityDetailsScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and its own
     * controller, which openDetails sets up.
     */
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is destroyed before frames are unpaused and the main looper drained, and
        // the backend stops last, after that queued work has run.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun memberSeesTheCommunityWithoutItsSettings() {
        // Only this lambda differs between the tests. It runs after sign-in and before the
        // activity starts, so the role is in place before the first load.
        val activity = openDetails { backend.addCommunityMember(9, 1) }

        assertEquals(CommunityDetailsFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        assertTrue("a member can message the community: $texts", texts.containsAll(listOf("Prayer Circle", "Message")))
        // Either text showing fails the test, so a member must see neither a join button nor the
        // admin settings.
        assertFalse("no join button, no settings: $texts", texts.contains("Join") || texts.contains("Community settings group settings"))
    }

    @Test
    fun adminOpensTheMembersListFromTheOptions() {
        val activity = openDetails { backend.addCommunityAdmin(9, 1) }
        assertTrue(composeTexts(activity.window.decorView).contains("Community settings group settings"))
        // The options menu may open in its own window, so the next wait reads texts from every
        // window rather than from the decor view alone.
        click("More")
        idleUntil { windowTexts().contains("Edit") }
        click("Edit")
        // Both conditions must hold, because a scene switch alone would not prove that the members
        // have loaded.
        idleUntil { activity.currentScene() is CommunityMemberListFragment && composeTexts(activity.window.decorView).any { it.contains("Maria") } }

        assertEquals(CommunityMemberListFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        // This is a substring match, so a row that shows more than the first name still counts.
        assertTrue("the other member: $texts", texts.any { it.contains("Maria") })
    }

    private fun openDetails(membership: () -> Unit): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group", "is_admin" to false,
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false, "is_nonadmin_content_allowed" to true))
        backend.addUserProfile(2, "Maria", "Lopez")
        signInWithEmail("details@example.com")
        membership()
        // User 2 joins in every test, which gives the admin's member list someone besides user 1.
        backend.addCommunityMember(9, 2)
        // Frames stay paused from before setup, and the idleFor and idleUntil calls advance the
        // main looper's clock so that they run.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The route argument "9" is the id the community was seeded under, and the empty map
        // passes no query parameters.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.COMMUNITY, listOf("9"), emptyMap()))
        // Waiting for the name as well as the class ensures the community's data has reached the
        // screen.
        idleUntil { activity.currentScene() is CommunityDetailsFragment && composeTexts(activity.window.decorView).contains("Prayer Circle") }
        return activity
    }

    /** Clicks the innermost clickable Compose node, in any window, that holds [text]. */
    private fun click(text: String) {
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).contains(text) }
        // Keeps the first match with no other match among its descendants (drop(1) leaves out the
        // first node listed, the node itself). A clickable card that holds a clickable "Edit"
        // button therefore yields the button. first throws if nothing matched.
        found.first { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Popups and dialogs count too, because every window's texts are flattened into one list.
     */
    private fun windowTexts(): List<String> = windows().flatMap { nodeTexts(it) }
}
