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
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.scenes.community.intentions.selector.AlviZaFragment
import app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import start.windows
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration

/** With the intention selector on, a community's intentions link lists the intentions shared with it; praying for all goes on to the prayer selector. */
@RunWith(RobolectricTestRunner::class)
class IntentionsSelectorScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity is torn down first; idling between this and `shutdown` lets tasks queued by
        // the teardown run while the backend still answers.
        controller.pause().stop().destroy()
        // Undoes the `setPaused(true)` from `openSelector`, so the final idle can run the frames
        // that were held back.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Opens the intentions link of community 9 (with the selector on), whose member's friend shared [shared] with it, if given. */
    private fun openSelector(shared: String?): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group"))
        backend.addUserProfile(2, "Maria", "Lopez")
        // The membership and friendship below are added after sign-in and refer to user 1 as the
        // viewer.
        signInWithEmail("intentions@example.com")
        backend.addCommunityMember(9, 1)
        backend.addFriendship(1, 2)
        // With `null`, no intention is stored, and the selector is expected to show its add entry
        // instead.
        shared?.let { backend.addIntention(2, it, listOf(9)) }
        // The `RouterActivity` is never started; it only receives injection so the test can reach
        // `settingsRepository`.
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        // Both overrides are set before `controller.setup()`, so the flag is already on when the
        // activity starts.
        holder.settingsRepository.overrideFeatureFlag = true
        holder.settingsRepository.featureFlagOverrideMap = mapOf("android_intention_selector" to true)
        // While paused, frames don't run on their own; the UI only moves forward when the test
        // idles the main looper, and layout is done by the `laidOut` helper.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Advances the looper clock 500 ms so that startup work and the first screen settle before
        // a deeplink is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Stored in `scene` because `dialogView` looks for the dialog among this fragment's child
        // fragments.
        scene = activity.currentScene()!!
        scene.handleDeeplink(Deeplink(Route.COMMUNITY_INTENTION, listOf("all"), mapOf("community_id" to "9")))
        // This is the text that proves the dialog has loaded: the shared intention, or "Add an
        // intention" when there is none.
        val first = shared ?: "Add an intention"
        idleUntil { dialogView()?.let { composeTexts(it).contains(first) } == true }
        assertTrue("the intention shared with the community, or with none the add page", composeTexts(dialogView()!!).contains(first))
        return activity
    }

    /**
     * Set only by `openSelector`; calling `dialogView` before that throws an
     * uninitialized-property error.
     */
    private lateinit var scene: androidx.fragment.app.Fragment
    /**
     * Returns null at any step that isn't ready yet: no dialog fragment, no dialog or no window.
     * That is why callers test for null inside `idleUntil`.
     */
    private fun dialogView(): View? = scene.childFragmentManager.fragments.filterIsInstance<IntentionsSelectorDialog>().firstOrNull()?.dialog?.window?.decorView

    @Test
    fun prayForAllGoesOnToThePrayerSelector() {
        val activity = openSelector("For my mother's health")
        // Clicks the innermost clickable node that holds this label.
        click(dialogView()!!, "Intentions pray for all")
        // The prayer selector replaces the current scene of the activity, so the test polls
        // `currentScene()` rather than the dialog.
        idleUntil { activity.currentScene() is AlviZaFragment }
        assertEquals(AlviZaFragment::class.java, activity.currentScene()?.javaClass)
    }

    @Test
    fun intentionAddedFromTheSelectorIsSharedWithTheCommunity() {
        openSelector(null)
        click(dialogView()!!, "Add an intention")
        // Searches every window, because the add-intention sheet may not be inside the selector's
        // dialog; the first node that accepts `SetText` is taken as the input field.
        val field = { windows().flatMap { nodes(it) }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        assertTrue("the add-intention sheet opens", idleUntil { field() != null })
        // Types through the semantics action, as a user would, and does not set any state
        // directly.
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("For the parish picnic"))
        // Runs 300 ms of looper time so that the typed text reaches the UI before the post button
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Picks the first window that holds the post button and clicks inside that window alone.
        windows().first { w -> nodes(w).any { "Intention details post" in nodeTexts(it) } }.let { click(it, "Intention details post") }

        assertTrue("shared with the community", idleUntil { backend.requests.any { it.method == "POST" && it.path == "/me/intentions" } })
        // The dialog must refresh its list to show the new intention; the failure message prints
        // what the dialog showed instead.
        assertTrue("the selector lists it: ${dialogView()?.let { composeTexts(it) }}", idleUntil { dialogView()?.let { composeTexts(it).contains("For the parish picnic") } == true })
    }

    private fun click(root: SemanticsNode, text: String) {
        val found = nodes(root).filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).contains(text) }
        found.first { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the innermost clickable Compose node that holds [text]. */
    private fun click(view: View, text: String) {
        // Keeps the nodes that have a click action and whose texts include `text`.
        val found = nodes(view).filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).contains(text) }
        // Picks the first match that has no other match below it, which is the innermost node.
        // Example: a row and its inner button both match, so the row is skipped because the button
        // is below it, and the button's `OnClick` runs. `drop(1)` removes the node itself from its
        // own subtree.
        found.first { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * `ViewRootForTest` is tested before `ViewGroup` because the Compose host view is also a
     * `ViewGroup`. Walking it as plain views would miss its semantics tree. Any view that is
     * neither yields no nodes.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Preorder: each node comes before its descendants, so the node itself is always the first
     * element.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
