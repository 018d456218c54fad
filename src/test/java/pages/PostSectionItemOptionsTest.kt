package pages

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.R
import app.hallow.android.models.FlagRecordReason
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.time.Duration

/** A community post on the home feed (a reflection section item): its author removes it from its options and the feed drops it; another member's options report it. */
@RunWith(RobolectricTestRunner::class)
class PostSectionItemOptionsTest {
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
    fun authorRemovesTheirReflectionFromTheFeed() {
        // The returned account id becomes the post author's id, so with relationship "self" the
        // post belongs to the signed-in user.
        val me = backend.addAccount("reflect@example.com", "Bea")
        val activity = openFeed("reflect@example.com", mapOf("id" to me, "name" to "Bea", "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "self"))
        // The more-menu button is matched by its content description.
        click(string(R.string.button_description_more_menu))
        idleUntil { windowTexts().contains(string(R.string.community_remove_post_action)) }
        assertFalse("no report row for one's own post", windowTexts().contains(string(R.string.intentions_report_button_action)))
        // The same label is clicked twice: first the menu row, then the confirm dialog's button,
        // which carries the same text.
        click(string(R.string.community_remove_post_action))
        idleUntil { windowTexts().contains(string(R.string.community_confirm_remove_post_title)) }
        click(string(R.string.community_remove_post_action))
        // Waits both for the backend to drop post 61 and for its text to leave the feed.
        idleUntil { backend.post(61) == null && "Grateful for the quiet" !in windowTexts() }

        assertNull("the backend no longer holds the post", backend.post(61))
        assertFalse("the feed has dropped it: ${windowTexts()}", "Grateful for the quiet" in windowTexts())
        assertTrue(activity.currentScene() != null)
    }

    @Test
    fun memberReportsAnotherMembersReflection() {
        // The author is user 3, a friend, while Cal is the one signed in, so the post is not the
        // reader's own.
        backend.addAccount("reader@example.com", "Cal")
        val activity = openFeed("reader@example.com", mapOf("id" to 3, "name" to "Ann", "last_name" to "Lee", "image_url" to "", "has_unseen_intentions" to false,
            "relationship_state" to "friends"))
        click(string(R.string.button_description_more_menu))
        idleUntil { windowTexts().contains(string(R.string.intentions_report_button_action)) }
        assertFalse("a member may not remove another's post", windowTexts().contains(string(R.string.community_remove_post_action)))
        click(string(R.string.intentions_report_button_action))
        // Waits for the flag dialog among the home scene's child fragments and for its first
        // reason's title to be drawn.
        idleUntil { activity.currentScene()!!.childFragmentManager.fragments.any { it is FlagRecordDialog } &&
            windowTexts().contains(string(FlagRecordReason.HARMFUL_BEHAVIOR.getTitleTextRes())) }

        assertTrue("the report opens on its reasons: ${windowTexts()}", windowTexts().contains(string(FlagRecordReason.HARMFUL_BEHAVIOR.getTitleTextRes())))
    }

    @Test
    fun aMemberWhoIsNoAdminHasNoReplyButton() {
        backend.addAccount("reader@example.com", "Cal")
        openFeed("reader@example.com", mapOf("id" to 3, "name" to "Ann", "last_name" to "Lee", "image_url" to "", "has_unseen_intentions" to false,
            "relationship_state" to "friends"))
        // The last clickable node holding the post's text, across every window, is taken as the
        // card.
        val card = windows().flatMap { nodes(it) }.last { it.config.getOrNull(SemanticsActions.OnClick) != null && "Grateful for the quiet" in nodeTexts(it) }

        // drop(1) skips the first node, taken as the card itself, so any other clickable node
        // inside the card fails the check.
        assertTrue("no button inside the reflection's card", nodes(card).drop(1).none { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /** Signs in [email] and opens the home feed, which holds one reflection section: post 61 by [author]. */
    private fun openFeed(email: String, author: Map<String, Any?>): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        // A full prayer map, so the post's reference carries the prayer it answers.
        val prayer = mapOf("id" to 52, "collection_id" to 1, "title" to "Evening Examen", "supertitle" to "", "label_desc" to "", "detailed_desc" to "",
            "is_available" to true, "is_favorite" to false, "has_access" to true, "is_completed" to false, "is_download_enabled" to false, "is_song" to false,
            "show_guide_selection" to false, "is_redeemed" to false, "has_video" to false, "is_sensitive" to false,
            "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"), "selectable_guides" to emptyList<Any>())
        // The post's own reference id is 8, but the feed item adds id 61, the same id it is stored
        // under, so removal is checked against backend.post(61).
        val post = mapOf("reference_id" to 8, "reference_type" to "prompt_response", "source" to "community", "created_at" to "2026-03-01T10:00:00Z",
            "user" to author, "reference" to mapOf("id" to 8, "text" to "Grateful for the quiet", "prayer" to prayer), "reactions" to emptyMap<String, Any>())
        backend.addPost(61, post)
        backend.homeSections += mapOf("id" to 6, "type" to "grid", "item_type" to "prompt_response", "title" to "Reflections",
            "items" to listOf(mapOf("id" to 1, "reference_type" to "prompt_response", "reference" to post + ("id" to 61))), "cohorts" to emptyList<Any>())
        signInWithEmail(email)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // A fixed half-second idle before the condition wait begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idleUntil { "Grateful for the quiet" in windowTexts() }
        assertTrue("the feed shows the reflection: ${windowTexts()}", "Grateful for the quiet" in windowTexts())
        return activity
    }

    /**
     * Resolves strings through Robolectric's application, so checks follow the app's own text.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Gathers every text of every node in every window into one flat list; each AnnotatedString
     * gives its plain text.
     */
    private fun windowTexts(): List<String> = windows().flatMap { nodes(it) }.flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** Clicks the innermost clickable Compose node, in the topmost window that has one, that holds [text] (as text or content description). */
    private fun click(text: String) {
        // True when the node or any node under it shows the text or has it as a content
        // description.
        fun holds(node: SemanticsNode) = nodes(node).any { n -> text in nodeTexts(n) || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && holds(node) }
        // Among the matches, takes the last one that contains no other match; for example the card
        // and its menu button both hold the menu's description, but the card holds the button, so
        // only the button qualifies. last throws if nothing matches.
        found.last { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
        // 100 ms of looper time lets the click's menu or dialog appear before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
