/*
 * Opens a community's prayer completions through a community deeplink under Robolectric and checks
 * them. Small group 9 gets two prayers, a second member and completions shared with one community
 * or another. The first test checks that only prayers shared with community 9 are listed. The
 * second hides the user's own completion through its row's options and expects the row gone plus a
 * DELETE to the backend. Lookups flatten Compose semantics across all windows and click nodes by
 * text or content description.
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
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.melvafen.MelvaFenFragment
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

/** A community's prayer-activity link opens the prayer completions: who prayed which prayer, shared with that community. */
@RunWith(RobolectricTestRunner::class)
class CommunityCompletionsScreenTest {
    /**
     * A separate server per test instance.
     */
    private val backend = BackendStandIn()
    /**
     * Built by openCompletions only after seeding and sign-in.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun linkShowsWhoPrayedTheCommunitysPrayers() {
        // User 2's completion of prayer 41 is shared with community 9 and that of prayer 42 with
        // community 8, so only Evening Prayer belongs here.
        val activity = openCompletions { backend.addCompletion(2, 41, listOf(9)); backend.addCompletion(2, 42, listOf(8)) }
        // Waits for the list to load before the fragment check and the text reads.
        idleUntil { composeTexts(activity.window.decorView).contains("Evening Prayer") }

        assertEquals(MelvaFenFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        assertTrue("the prayer shared with this community: $texts", texts.contains("Evening Prayer"))
        assertFalse("not the one shared with another community: $texts", texts.contains("Morning Offering"))
    }

    @Test
    fun ownCompletionIsHiddenThroughItsOptions() {
        // User 1's completion of prayer 41, shared with community 9, is the one its options can
        // remove.
        val activity = openCompletions { backend.addCompletion(1, 41, listOf(9)) }
        idleUntil { composeTexts(activity.window.decorView).contains("Evening Prayer") }
        // The row's own options button (the toolbar has one too).
        val row = windows().flatMap { nodes(it) }.last { it.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(it).contains("Evening Prayer") }
        // drop(1) skips the row itself, so only an options button inside it matches "More
        // options".
        nodes(row).drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null && descriptions(it).contains("More options") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The options open in another window, so the wait reads texts from all windows.
        idleUntil { windowTexts().contains("Remove prayer activity") }
        click("Remove prayer activity")
        // Waits for both the DELETE under community 9's completions and the row leaving the list,
        // since the two can land on different turns.
        idleUntil { backend.requests.any { it.method == "DELETE" && it.path!!.startsWith("/me/communities/9/completions/") } && !composeTexts(activity.window.decorView).contains("Evening Prayer") }

        assertFalse("gone from the list", composeTexts(activity.window.decorView).contains("Evening Prayer"))
        assertTrue("deleted on the backend", backend.requests.any { it.method == "DELETE" && it.path!!.startsWith("/me/communities/9/completions/") })
    }

    /**
     * The order matters: seed, sign in, add the members, add the completions, then build the
     * activity, so its first load sees all of them.
     */
    private fun openCompletions(completions: () -> Unit): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group"))
        backend.addPrayer(41, "Evening Prayer")
        backend.addPrayer(42, "Morning Offering")
        backend.addUserProfile(2, "Maria", "Lopez")
        signInWithEmail("completions@example.com")
        // Both user 1 and user 2 belong to community 9.
        backend.addCommunityMember(9, 1)
        backend.addCommunityMember(9, 2)
        completions()
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The link is community 9's prayer-activity path, handled from the start scene.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.COMMUNITY, listOf("9", "prayer-activity"), emptyMap()))
        // Callers wait for the list contents themselves; this waits only for the completions
        // screen.
        idleUntil { activity.currentScene() is MelvaFenFragment }
        return activity
    }

    /** Clicks the innermost clickable Compose node, in any window, that holds [label] as text or description: the first, or the [last]. */
    private fun click(label: String, last: Boolean = false) {
        // Every clickable node in any window whose texts or descriptions contain label, in
        // parent-before-child order.
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && (nodeTexts(node).contains(label) || descriptions(node).contains(label)) }
        // Keeps matches with no other match inside them; if a row and its button both match, only
        // the button remains.
        val innermost = found.filter { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }
        (if (last) innermost.last() else innermost.first()).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * A node's content descriptions followed by those of all its descendants.
     */
    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { descriptions(it) }

    /**
     * The texts of every window, including sheets and dialogs above the activity.
     */
    private fun windowTexts(): List<String> = windows().flatMap { nodeTexts(it) }
}
