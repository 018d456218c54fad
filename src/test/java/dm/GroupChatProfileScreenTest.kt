/*
 * Opens NavigationActivity under Robolectric against a BackendStandIn and follows taps from a
 * group chat's thread to its profile, to a member's profile and to the member list. Every test
 * starts with openGroupThread, which seeds the backend, pauses the choreographer and opens the
 * thread by deeplink. Each tap goes through click, which runs a node's OnClick action and then
 * steps frames with stepLaidOut. Nodes are found by walking every Compose root's unmerged
 * semantics tree and matching the text that mergedText gathers from a node and its descendants.
 * framesRunAgain undoes the pause and stops the backend after each test.
 */
package dm

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import app.hallow.android.scenes.community.profiles.UserProfileFragment
import chat.groupprofile.GroupChatProfileFragment
import fenvemex.DirectMessageThreadFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.windows
import synefen.SyneFenFragment
import app.hallow.android.R
import start.idleUntil
import start.laidOut
import start.roots
import start.signInWithEmail
import java.time.Duration

/** A group chat's profile and members: the thread's title opens the profile, its options open the member list; both list the chat's members from the backend. */
@RunWith(RobolectricTestRunner::class)
class GroupChatProfileScreenTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own backend and
     * activity controller.
     */
    private val backend = BackendStandIn()
    /**
     * The activity is only built here. openGroupThread's setup() creates and shows it, and click
     * reads it back through get().
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is destroyed first. Then the choreographer paused in openGroupThread runs
        // again and the main looper is drained, all before the backend the app calls is shut down.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Signs in as user 1 in the group chat "Rosary Group" with Ann (5) and Ben (6), and opens its thread through the channels link. */
    private fun openGroupThread(): Pair<NavigationActivity, Int> {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("group@example.com")
        backend.addUserProfile(5, "Ann", "Lee", "friends")
        backend.addUserProfile(6, "Ben", "Cruz", "none")
        // The three member ids, 5, 1 and 6, are where the profile's "3 members" comes from. The
        // returned id feeds the deeplink and the members-request check.
        val channel = backend.addChannel("group_channel", listOf(5, 1, 6), "Rosary Group")
        backend.addChannelMessage(channel, 5, "Seven tonight?")
        // With frames paused, nothing lays the window out on its own; laidOut and stepLaidOut do
        // it where the tests need it.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Half a second of looper time lets the activity's start-up work run before the deeplink
        // is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.DIRECT_MESSAGES, "$channel"))
        // Waiting for the seeded message as well as the fragment means the thread has loaded from
        // the backend before its title is looked up.
        assertTrue("the group's thread opens: ${composeTexts(activity.window.decorView)}", idleUntil {
            activity.currentScene() is DirectMessageThreadFragment && "Seven tonight?" in composeTexts(activity.window.decorView) })
        return activity to channel
    }

    @Test
    fun theThreadTitleOpensTheProfile() {
        val (activity, channel) = openGroupThread()
        // The first clickable node whose gathered text holds the chat's name is the thread's
        // title.
        click(nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Rosary Group" in mergedText(it) })
        assertTrue("the profile shows the chat and its members: ${activity.currentScene()} ${composeTexts(activity.window.decorView)}", idleUntil {
            activity.currentScene() is GroupChatProfileFragment && composeTexts(activity.window.decorView).let { "Rosary Group" in it && "3 members" in it && "Ann Lee" in it } })
        // startsWith lets the members request carry a query string after the path.
        assertTrue(backend.requests.any { it.path.orEmpty().startsWith("/channels/$channel/members") })
    }

    @Test
    fun aTappedMemberOpensTheirProfile() {
        val (activity, _) = openGroupThread()
        click(nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Rosary Group" in mergedText(it) })
        // Waiting until Ann is shown keeps the next first call from throwing
        // NoSuchElementException on a list that is still loading.
        assertTrue("the profile lists the members", idleUntil {
            activity.currentScene() is GroupChatProfileFragment && "Ann Lee" in composeTexts(activity.window.decorView) })
        click(nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Ann Lee" in mergedText(it) })
        assertTrue("Ann's profile opens: ${activity.currentScene()} ${composeTexts(activity.window.decorView)}", idleUntil {
            activity.currentScene() is UserProfileFragment && "Ann Lee" in composeTexts(activity.window.decorView) })
    }

    @Test
    fun theThreadOptionsListTheMembers() {
        val (activity, channel) = openGroupThread()
        // all(it) covers a node's whole subtree, so an outer clickable that holds the menu button
        // matches too. nodes lists parents before children, so last picks the deepest match.
        click(nodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            all(it).any { n -> activity.getString(R.string.button_description_more_menu) in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
        val members = activity.getString(R.string.direct_messages_members)
        // This is a lambda, so each call rereads every window; the options may sit in a window of
        // their own that does not exist yet.
        val option = { windows().flatMap { start.nodes(it) }.lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && members in mergedText(it) } }
        assertTrue("the options offer the members", idleUntil { option() != null })
        click(option()!!)
        assertTrue("the member list shows them: ${activity.currentScene()} ${composeTexts(activity.window.decorView)}", idleUntil {
            activity.currentScene() is SyneFenFragment && "Ann Lee" in composeTexts(activity.window.decorView) })
        assertTrue(backend.requests.any { it.path.orEmpty().startsWith("/channels/$channel/members") })
    }

    /**
     * The action is invoked directly, with no touch event. A second of frames then runs, with the
     * window laid out after each task.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        stepLaidOut(controller.get(), 1000)
    }

    /**
     * Joins the node's own texts and, recursively, its children's with spaces. A node with no text
     * over children "Rosary Group" and "3 members" gives "Rosary Group 3 members", which callers
     * test with a substring in.
     */
    private fun mergedText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { mergedText(it) }).joinToString(" ")

    /**
     * Each root is laid out before its semantics are read, since with frames paused it may not
     * have been.
     */
    private fun nodes(activity: NavigationActivity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Pre-order: a node comes before all of its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
