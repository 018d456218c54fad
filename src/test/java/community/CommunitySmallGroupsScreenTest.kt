/*
 * Checks the small-groups screen reached by deep link on community 9. One test asserts that only
 * the group whose parent_community_id is 9 is listed. The other walks an admin through manage, the
 * group row's button and delete to the confirmation prompt. community builds the base fields each
 * seeded community is given, and clickable finds nodes across all windows. The choreographer stays
 * paused while a test runs, and framesRunAgain resets it, drains the looper and shuts the backend
 * down.
 */
package community

import android.os.Looper
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.profiles.community.settings.smallgroups.CommunitySmallGroupsFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration

/** A community's small-groups link lists the groups linked under it. */
@RunWith(RobolectricTestRunner::class)
class CommunitySmallGroupsScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * Returns the base fields; callers add parent_community_id or is_admin with +, where a
     * right-hand pair replaces a key already present.
     */
    private fun community(name: String, type: String) = mapOf("name" to name, "status" to "launched", "type" to type, "is_admin" to false,
        "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false, "is_nonadmin_content_allowed" to true)

    @Test
    fun smallGroupsLinkListsTheCommunitysGroups() {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(9, community("St. Joseph", "parish"))
        // Community 10 is linked under 9 and community 11 is not, so the list must show Bible
        // Study and never Choir.
        backend.addCommunity(10, community("Bible Study", "small_group") + ("parent_community_id" to 9))
        backend.addCommunity(11, community("Choir", "small_group"))
        signInWithEmail("groups@example.com")
        backend.addCommunityMember(9, 1)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The path 9 then small-groups goes straight to the groups screen of community 9.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.COMMUNITY, listOf("9", "small-groups"), emptyMap()))

        idleUntil { activity.currentScene() is CommunitySmallGroupsFragment && composeTexts(activity.window.decorView).any { it.contains("Bible Study") } }
        assertEquals(CommunitySmallGroupsFragment::class.java, activity.currentScene()?.javaClass)
        val texts = composeTexts(activity.window.decorView)
        // Names are matched with contains, since a row's text may carry more than the name.
        assertTrue("the group linked under the parish, not the other one: $texts", texts.any { it.contains("Bible Study") } && texts.none { it.contains("Choir") })
    }

    /** An admin managing the groups asks to delete their one-member group: the prompt describes the deletion, not an unlink. */
    @Test
    fun deletingAGroupAsksWithTheDeletionMessage() {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(9, community("St. Joseph", "parish") + ("is_admin" to true))
        // member_summary gives the group a single joined member, the case whose delete prompt is
        // checked here.
        backend.addCommunity(10, community("Bible Study", "small_group") + mapOf("parent_community_id" to 9, "is_admin" to true,
            "member_summary" to mapOf("member_count" to 1, "image_urls" to emptyList<String>(), "membership_status" to "JOINED")))
        signInWithEmail("admin@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.COMMUNITY, listOf("9", "small-groups"), emptyMap()))
        // Each node is looked up again after its wait, because the tree changes as the screen
        // moves on.
        idleUntil { clickable { "Button manage" in nodeTexts(it) } != null }
        clickable { "Button manage" in nodeTexts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The more button is the first Role.Button node inside the clickable Bible Study row. The
        // lambda runs afresh on each call, so it reads the current tree.
        val more = { clickable { "Bible Study" in nodeTexts(it) }?.let { row -> nodes(row).firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } } }
        idleUntil { more() != null }
        more()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { clickable { "Delete small group action" in nodeTexts(it) } != null }
        clickable { "Delete small group action" in nodeTexts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Collects texts from every window, so the prompt is found even when it shows in a window
        // of its own.
        val texts = { windows().flatMap { nodes(it) }.flatMap { nodeTexts(it) } }
        assertTrue("the delete prompt: ${texts()}", idleUntil { "Delete small group confirmation title" in texts() })
        // The deletion text must be present as this literal string, and the unlink confirmation
        // message must be absent.
        assertTrue("it says the group is deleted: ${texts()}", "The group and its posts will be removed for every member." in texts() && "Community unlink confirmation message" !in texts())
    }

    /** The first clickable Compose node, in any window, that [matches]. */
    private fun clickable(matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        windows().flatMap { nodes(it) }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && matches(it) }
}
