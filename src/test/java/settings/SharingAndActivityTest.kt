/*
 * A single Robolectric test seeds the backend with a launched community and the signed-in user's
 * membership, then opens settings by deeplink and walks to Sharing and activity. There it picks
 * the community in the prayer completions sheet and checks that a PUT for it reaches the backend.
 * It then goes back and reopens the screen to see the choice read back. Because nodes lists nodes
 * in pre-order, click and windowClick take the last matching clickable node, so an inner row wins
 * over the container that also holds the text. windowClick searches every window, because the
 * sheet lives in its own window.
 */
package settings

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
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.scenes.settings.sharingactivity.SharingAndActivityFragment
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
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import start.windows
import java.time.Duration

/**
 * Settings > General > Privacy > Sharing and activity: the user's sharing with their community as the backend holds
 * it; choosing the community in the prayer completions sheet sends the choice, and the backend keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class SharingAndActivityTest {
    /**
     * A new instance per test method, so the backend's requests and seeded data start empty.
     */
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Same teardown order as the other settings tests: destroy while frames are paused, then
        // release and drain the main looper before the backend stops.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun prayerCompletionSharingIsSentAndKept() {
        AppConfig.apiUrl = backend.start()
        // The community has to exist before sign-in; the membership of user 1 in community 9 is
        // added right after.
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group"))
        signInWithEmail("share@example.com")
        backend.addCommunityMember(9, 1)
        // Frames stay paused; Compose content is laid out when nodes reads it.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.SETTINGS))
        val root = activity.window.decorView
        assertTrue("general", idleUntil { activity.currentScene() is SettingsFragment && click(root, "General") })
        assertTrue("privacy", idleUntil { click(root, "Privacy title") })
        assertTrue("sharing", idleUntil { activity.currentScene() is SharingAndActivityFragment || (click(root, "Sharing and activity v2") && false) })

        // Prayer completions: not shared with the community yet; reflections are shared unless turned off.
        assertTrue("the loaded settings: ${composeTexts(root)}", idleUntil { "Not sharing with any groups" in composeTexts(root) })
        // Exactly one row names the community before the change: the reflections row, which shares
        // by default.
        assertEquals(listOf("Sharing with Prayer Circle"), composeTexts(root).filter { "Prayer Circle" in it })
        // The inner idleUntil waits for the sheet's window to show the community row; the outer
        // one retries opening the sheet if that fails.
        assertTrue("the sheet", idleUntil { click(root, "Not sharing with any groups") && idleUntil { windowClick("Prayer Circle") } })
        // The exact path carries community id 9, so a request for any other community does not
        // count.
        assertTrue("sent", idleUntil { backend.requests.any { it.method == "PUT" && it.path == "/me/communities/9/completion-default-posts" } })

        // Opened again, the screen reads the choice back from the backend.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("back", idleUntil { activity.currentScene() is SettingsFragment })
        assertTrue("sharing again", idleUntil { activity.currentScene() is SharingAndActivityFragment || (click(root, "Sharing and activity v2") && false) })
        // After reopening, both rows say they share with the community, which is only possible if
        // the screen read the saved choice back.
        assertTrue("kept: ${composeTexts(root)}", idleUntil { composeTexts(root).count { it == "Sharing with Prayer Circle" } == 2 })
    }

    /** Clicks the clickable Compose node of the screen that holds [text]; false while there is none. */
    private fun click(view: View, text: String): Boolean = nodes(view).lastOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(node)
    }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null

    /** Clicks the innermost clickable node holding [text] in any window (the sheet has its own). */
    private fun windowClick(text: String): Boolean = windows().flatMap { nodes(it) }
        .lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
        ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null

    /**
     * Compose hosts give their semantics trees after layout, view groups are walked, and other
     * views add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a parent comes before its children, so a lastOrNull match prefers the deepest and
     * latest node.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
