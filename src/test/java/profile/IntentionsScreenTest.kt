/*
 * Drives the intentions screens in a Robolectric activity backed by a local backend, whose URL
 * each test writes into AppConfig before signing in. Each test starts the backend, signs in,
 * pauses the Choreographer, sets up the activity and idles the main looper. It then routes by
 * deeplink and acts on Compose semantics nodes, which it finds by walking the view tree into each
 * Compose root. Clicks invoke a node's OnClick action instead of sending touch events, and
 * idleUntil polls until the expected scene and texts appear. The @After method destroys the
 * activity, resumes frames and stops the backend, so no state carries into the next test.
 */
package profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.ui.IntentionDialog
import app.hallow.android.ui.LoadingButton
import app.hallow.android.utilities.AppConfig
import app.intention.IntentionsListViewFragment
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
 * Personal intentions from the intentions link: one added in the intention dialog is listed and opens its details; the
 * details' options open from their more button and delete the intention.
 */
@RunWith(RobolectricTestRunner::class)
class IntentionsScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend: the test
     * starts it and framesRunAgain shuts it down.
     */
    private val backend = BackendStandIn()
    /**
     * Only built here. setup() in each test runs create through resume, and framesRunAgain runs
     * pause, stop and destroy.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is torn down before the Choreographer is unpaused and the looper drained,
        // so the pause a test set does not carry into the next test.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The backend stops last, so tasks that the idle above runs can still reach its server.
        backend.shutdown()
    }

    @Test
    fun addedIntentionIsListedAndOpens() {
        // The URL is set before sign-in and before the activity exists, so requests made after
        // this point go to this backend.
        AppConfig.apiUrl = backend.start()
        signInWithEmail("intentions@example.com")
        // From here on no frames run by themselves. nodes() lays Compose roots out through laidOut
        // before reading them, and the looper clock advances only through idleFor and idleUntil.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Half a second of looper time lets the start scene settle; if currentScene() were still
        // null, the !! below would fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.INTENTION_VIEW))
        // The scene type and the empty-state text are both required, so the list has loaded from
        // the backend and is not merely attached.
        val listOpened = idleUntil { activity.currentScene() is IntentionsListViewFragment && "No intentions yet." in composeTexts(activity.window.decorView) }
        // The message includes the scene, the visible texts and the request paths, so a failure
        // shows how far navigation got.
        assertTrue("the list opens: ${activity.currentScene()} ${composeTexts(activity.window.decorView)} ${backend.requests.map { it.path }}", listOpened)

        // The node holding the add description may not be clickable itself, so its parents are
        // walked up to the first node with OnClick; first() throws if there is none.
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Add intention") == true }
            .let { node -> generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The dialog is looked up among this scene's child fragments, so the scene is captured
        // after the click.
        val list = activity.currentScene()!!
        // Polls until the dialog fragment has a view; if idleUntil gives up first, waitFor returns
        // null and the !! fails.
        val dialog = waitFor { list.childFragmentManager.fragments.filterIsInstance<IntentionDialog>().firstOrNull()?.view }!!
        // The first EditText and the first LoadingButton in the dialog's view tree serve as its
        // text field and its submit button.
        views(dialog).filterIsInstance<EditText>().first().setText("For my grandmother's health")
        views(dialog).filterIsInstance<LoadingButton>().first().performClick()
        // The text must come back through the backend and appear in the redrawn list.
        val listed = idleUntil { "For my grandmother's health" in composeTexts(activity.window.decorView) }
        assertTrue("the intention is listed: ${composeTexts(activity.window.decorView)}", listed)

        // The row is matched on a node that is clickable and also holds the text in nodeTexts, so
        // no parent walk is needed here.
        nodes(activity.window.decorView).first { it.config.contains(SemanticsActions.OnClick) && "For my grandmother's health" in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The details scene is checked by class name instead of by a type reference.
        val opened = idleUntil { activity.currentScene()?.javaClass?.name == "app.intention.IntentionDetailsFragment" && "For my grandmother's health" in composeTexts(activity.window.decorView) }
        // This runs before the assertTrue, so a failure names the scene that actually opened.
        assertEquals("app.intention.IntentionDetailsFragment", activity.currentScene()?.javaClass?.name)
        assertTrue("the details show the text", opened)
    }

    @Test
    fun optionsOpenFromTheMoreButtonAndDeleteTheIntention() {
        AppConfig.apiUrl = backend.start()
        // The account and its private intention exist before sign-in, so the first load of the
        // list already shows the intention.
        backend.addPrivateIntention(backend.addAccount("intentions@example.com", "Ann"), "For the Advent retreat")
        signInWithEmail("intentions@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.INTENTION_VIEW))
        assertTrue("the list opens", idleUntil { activity.currentScene() is IntentionsListViewFragment && "For the Advent retreat" in composeTexts(activity.window.decorView) })
        nodes(activity.window.decorView).first { it.config.contains(SemanticsActions.OnClick) && "For the Advent retreat" in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the details open", idleUntil { activity.currentScene()?.javaClass?.name == "app.intention.IntentionDetailsFragment" && "For the Advent retreat" in composeTexts(activity.window.decorView) })
        // An extra half second after the details open, so an options sheet that opened by itself
        // would be present for the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Searches every root returned by windows(), so options shown outside the activity's decor
        // view would also be caught.
        assertTrue("no options until asked", windows().flatMap { all(it) }.none { "Delete intention" in nodeTexts(it) })

        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("More options") == true }
            .let { node -> generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The delete item is searched across the nodes of all windows, because the options need
        // not appear in the activity's window; the result is null if the wait times out.
        val delete = waitFor { windows().flatMap { all(it) }.firstOrNull { it.config.contains(SemanticsActions.OnClick) && "Delete intention" in nodeTexts(it) } }
        assertTrue("the more button opens the options", delete != null)
        // Runs only after the non-null assert above.
        delete!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Deleting the only intention must return to the list and show its empty state.
        assertTrue("deleted, the list is empty", idleUntil { activity.currentScene() is IntentionsListViewFragment && "No intentions yet." in composeTexts(activity.window.decorView) })
        // Also requires a DELETE on an intentions/ path, so an empty list that came only from
        // local state would not pass.
        assertTrue(backend.requests.any { it.method == "DELETE" && it.path?.contains("intentions/") == true })
    }

    /**
     * Polls find through idleUntil and keeps its last result. It returns null if idleUntil stops
     * before find yields a value, so a caller's !! turns a timeout into a failure.
     */
    private fun <T> waitFor(find: () -> T?): T? {
        var found: T? = null
        idleUntil { find().also { found = it } != null }
        return found
    }

    /**
     * Returns the view and all its descendants in pre-order, the view itself first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects the unmerged semantics nodes of each Compose root in the view tree, laying each
     * root out first and not descending into a root's child views. Because the tree is unmerged,
     * texts and click actions can sit on different nodes, which is why callers walk up to a
     * clickable parent.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens a semantics node and all its descendants in pre-order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
