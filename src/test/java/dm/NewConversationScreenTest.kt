/*
 * Follows one path from the inbox to a new chat with Ben. The test signs in against a
 * BackendStandIn holding two friends, opens the inbox by deeplink, taps the new-chat button, types
 * into the picker's search, picks Ben and taps Continue. Each step waits with idleUntil on both
 * the scene and what it shows before it looks up the next node. Nodes come from every Compose
 * root's unmerged semantics tree, and taps go through click, which steps laid-out frames. The
 * @After step tears the activity down, lets frames run again and stops the backend.
 */
package dm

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
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import app.messaging.selectrecipients.DirectMessageSelectRecipientsFragment
import backend.BackendStandIn
import directmessages.inbox.DirectMessagesInboxFragment
import fenvemex.DirectMessageThreadFragment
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
import start.laidOut
import start.roots
import start.signInWithEmail
import java.time.Duration

/** A new conversation: the inbox's new-chat button opens the recipient picker; a friend found by name is chosen and Continue opens the chat with her. */
@RunWith(RobolectricTestRunner::class)
class NewConversationScreenTest {
    /**
     * JUnit makes a new instance per test, so the backend starts fresh with it.
     */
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
    fun aRecipientFoundByNameStartsTheChat() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("newchat@example.com")
        backend.addUserProfile(5, "Ann", "Lee", "friends")
        backend.addUserProfile(6, "Ben", "Cruz", "friends")
        // Both friendships belong to user 1, the signed-in user, so the picker suggests Ann and
        // Ben before any search.
        backend.addFriendship(1, 5)
        backend.addFriendship(1, 6)
        // Frames stay paused from here on; only nodes and stepLaidOut lay the window out.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // With no argument, the route opens the inbox rather than a single thread.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.DIRECT_MESSAGES))
        // The wait also needs some clickable node, so the button looked up next already exists.
        assertTrue("the inbox opens", idleUntil { activity.currentScene() is DirectMessagesInboxFragment && nodes(activity).any { it.config.getOrNull(SemanticsActions.OnClick) != null } })

        // The subtree match also takes in the button's clickable ancestors, which come earlier in
        // pre-order, so last picks the deepest node.
        click(nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            all(it).any { n -> activity.getString(R.string.direct_messages_new_chat) in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
        assertTrue("the picker suggests both friends: ${composeTexts(activity.window.decorView)}", idleUntil {
            activity.currentScene() is DirectMessageSelectRecipientsFragment && composeTexts(activity.window.decorView).containsAll(listOf("Ann Lee", "Ben Cruz")) })

        // The search field, laid out first (nodes lays each Compose root out), takes the name.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ben"))
        // The exact path shows the typed text reached the backend's search. Ann's absence shows
        // the list was replaced by the search results.
        assertTrue("the search finds Ben only: ${composeTexts(activity.window.decorView)}", idleUntil {
            backend.requests.any { it.path == "/me/users/search?query=Ben" } && "Ann Lee" !in composeTexts(activity.window.decorView) && "Ben Cruz" in composeTexts(activity.window.decorView) })

        // Ben's row, found by the name his profile was given.
        click(nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Ben Cruz" in mergedText(it) })
        // The Continue label is the post_prayer_button_continue string, and last takes the deepest
        // match.
        click(nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && activity.getString(R.string.post_prayer_button_continue) in mergedText(it) })
        assertTrue("the chat with Ben opens: ${activity.currentScene()}", idleUntil { activity.currentScene() is DirectMessageThreadFragment &&
            backend.requests.any { it.path == "/me/users/6/channel" } })
    }

    // The picker and the chat focus their fields as they open: the clicks that open them step frame by frame.
    private fun click(node: SemanticsNode) {
        // The action runs with no touch event at all.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        stepLaidOut(controller.get(), 1000)
    }

    /**
     * Joins the node's texts and its descendants' with spaces, so a row's parts read as one string
     * for substring checks.
     */
    private fun mergedText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { mergedText(it) }).joinToString(" ")

    /**
     * Each root is laid out before its semantics are read, which keeps newly opened screens
     * findable while frames are paused.
     */
    private fun nodes(activity: NavigationActivity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Pre-order: a node comes before all of its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
