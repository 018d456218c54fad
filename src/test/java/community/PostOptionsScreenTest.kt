package community

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.models.FlagRecordReason
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.landing.postdetails.PostDetailsFragment
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration

/** A post's options on its details (opened by the post's link): its author removes it, another member reports it, a community admin removes a member's post. */
@RunWith(RobolectricTestRunner::class)
class PostOptionsScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is torn down before frames resume and the backend stops.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun authorRemovesTheirPostFromItsOptions() {
        // The author's account is created first so that its id can be set as the post's user id;
        // `relationship_state` is `self` for this viewer.
        val me = backend.addAccount("author@example.com", "Ann")
        val activity = openPost("author@example.com", author = mapOf("id" to me, "name" to "Ann", "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "self"))
        // The more button is found by its content description.
        click(string(R.string.button_description_more_menu))
        idleUntil { windowTexts().contains(string(R.string.community_remove_post_action)) }
        // The author is offered removal but not reporting.
        assertFalse("no report row for one's own post", windowTexts().contains(string(R.string.intentions_report_button_action)))
        // The first click on the row opens a confirmation dialog.
        click(string(R.string.community_remove_post_action))
        idleUntil { windowTexts().contains(string(R.string.community_confirm_remove_post_title)) }
        // The confirm button carries the same label as the row; `click` takes the last innermost
        // match.
        click(string(R.string.community_remove_post_action))
        idleUntil { backend.post(41) == null && activity.currentScene() !is PostDetailsFragment }

        assertNull("the backend no longer holds the post", backend.post(41))
        assertTrue("the details have closed", activity.currentScene() !is PostDetailsFragment)
    }

    @Test
    fun memberReportsAnotherMembersPost() {
        // The reader's account only has to exist; the post's author is user 3 from `ann`.
        backend.addAccount("reader@example.com", "Bea")
        val activity = openPost("reader@example.com", author = ann)
        click(string(R.string.button_description_more_menu))
        idleUntil { windowTexts().contains(string(R.string.intentions_report_button_action)) }
        // A member without admin rights must not be offered removal.
        assertFalse("a member may not remove another's post", windowTexts().contains(string(R.string.community_remove_post_action)))
        click(string(R.string.intentions_report_button_action))
        // The report opens a `FlagRecordDialog` among the current scene's child fragments, and the
        // test waits until its reason row is visible.
        idleUntil { activity.currentScene()!!.childFragmentManager.fragments.any { it is FlagRecordDialog } &&
            windowTexts().contains(string(FlagRecordReason.HARMFUL_BEHAVIOR.getTitleTextRes())) }
        click(string(FlagRecordReason.HARMFUL_BEHAVIOR.getTitleTextRes()))
        // 200 ms of looper time lets the chosen reason register before Continue is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        click(string(R.string.community_flag_continue))
        var field: SemanticsNode? = null
        // The comment field is the first node, in any window, that accepts `SetText`; `field`
        // keeps the node from the last poll.
        idleUntil { field = windows().flatMap { nodes(it) }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }; field != null }
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Not kind to others"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        click(string(R.string.community_flag_submit_report_action))
        idleUntil { backend.flags.isNotEmpty() }

        // `single()` also checks that exactly one report was sent.
        val flag = backend.flags.single().asJsonObject
        // The report names the post's reference, 7 from `reference_id`, and not the post id 41.
        assertEquals("the post's reference is reported: $flag", 7L, flag.get("flaggable_id").asLong)
        assertEquals("icebreaker_response", flag.get("flaggable_type").asString)
        assertEquals("harmful_behavior", flag.get("reason").asString)
        assertEquals("Not kind to others", flag.get("comment").asString)
        // A report alone does not remove the post.
        assertNotNull("the post stays", backend.post(41))
    }

    @Test
    fun communityAdminRemovesAMembersPost() {
        val me = backend.addAccount("admin@example.com", "Cal")
        // Makes the viewer admin of community 9 in the backend; `isAdmin` below sets the
        // `is_admin` field in the post's community data.
        backend.addCommunityAdmin(9, me)
        val activity = openPost("admin@example.com", author = ann, isAdmin = true)
        click(string(R.string.button_description_more_menu))
        idleUntil { windowTexts().contains(string(R.string.community_remove_post_action)) }
        // An admin is offered both removal and reporting.
        assertTrue("an admin may report it too", windowTexts().contains(string(R.string.intentions_report_button_action)))
        click(string(R.string.community_remove_post_action))
        // The admin's confirmation offers remove-and-report as well; the plain remove button is
        // clicked next.
        idleUntil { windowTexts().contains(string(R.string.community_remove_and_report_action)) }
        click(string(R.string.community_remove_post_action))
        idleUntil { backend.post(41) == null && activity.currentScene() !is PostDetailsFragment }

        assertNull("removed through moderation", backend.post(41))
        // An admin's removal goes to the moderation path for community 9 and post 41.
        assertTrue(backend.requests.any { it.method == "DELETE" && it.path == "/moderation/communities/9/posts/41" })
    }

    /**
     * Author data for a post written by user 3, a friend of the viewer, used in the tests where
     * the viewer is not the author.
     */
    private val ann = mapOf("id" to 3, "name" to "Ann", "last_name" to "Lee", "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "friends")

    /** Signs in [email] and opens post 41 (an intro post in community 9 by [author]) by its link. */
    private fun openPost(email: String, author: Map<String, Any?>, isAdmin: Boolean = false): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        val community = mapOf("id" to 9, "name" to "Prayer Circle", "status" to "launched", "type" to "small_group", "is_admin" to isAdmin,
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
            "is_nonadmin_content_allowed" to true)
        // Post 41 references icebreaker response 7; the author and the community's `is_admin` vary
        // by test.
        backend.addPost(41, mapOf("reference_id" to 7, "reference_type" to "icebreaker_response", "source" to "community", "created_at" to "2026-03-01T10:00:00Z",
            "user" to author, "reference" to mapOf("question" to "What brings you to prayer?", "answer" to "Morning quiet before work", "community" to community),
            "reactions" to emptyMap<String, Any>()))
        signInWithEmail(email)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.POST, listOf("41"), emptyMap()))
        // Returns once the details show the answer, meaning the post has loaded.
        idleUntil { activity.currentScene() is PostDetailsFragment && composeTexts(activity.window.decorView).contains("Morning quiet before work") }
        return activity
    }

    /**
     * Resolves resource ids against the application, so labels match the app's strings.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Each node contributes its text and its content descriptions, so a check finds labels and
     * icon descriptions alike.
     */
    private fun windowTexts(): List<String> = windows().flatMap { nodes(it) }.flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** Clicks the innermost clickable Compose node, in any window, that holds [text] (as text or content description). */
    private fun click(text: String) {
        // `holds` looks at the node and every node below it, matching either text or content
        // description.
        fun holds(node: SemanticsNode) = nodes(node).any { n -> text in nodeTexts(n) || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && holds(node) }
        // Among matches with no other match below them, the last one in window and preorder order
        // is clicked. When a label appears more than once, such as a menu row and a dialog button,
        // the later one wins.
        found.last { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
