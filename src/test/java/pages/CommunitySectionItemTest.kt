package pages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.landing.CommunityLandingFragment
import navigation2.MainTab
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

/** The home feed's community section: its card's Join makes the user a member on the backend, and its View then opens that church on the Church tab. */
@RunWith(RobolectricTestRunner::class)
class CommunitySectionItemTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    /**
     * The choreographer pause is static, so it is lifted here to keep it from carrying into the
     * next test; the looper is drained before the backend is shut.
     */
    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun joinThenViewOnTheChurchTab() {
        AppConfig.apiUrl = backend.start()
        // One parish map serves both communities; its NOT_JOINED status is what lets the card
        // offer Join.
        val parish = mapOf("name" to "Saint Anne", "image_url" to null, "is_private" to false, "status" to "active", "type" to "parish",
            "is_admin" to false, "created_at" to "2026-01-05T10:00:00Z", "updated_at" to "2026-01-05T10:00:00Z", "has_requested_admin" to false,
            "is_nonadmin_content_allowed" to false, "simple_address_label" to "Lansing, MI",
            "member_summary" to mapOf("member_count" to 12, "image_urls" to emptyList<String>(), "membership_status" to "NOT_JOINED"))
        backend.addCommunity(41, parish)
        // Map plus replaces existing keys, so community 5 keeps the parish fields but is renamed,
        // set to pending and given no address label.
        backend.addCommunity(5, parish + mapOf("name" to "St. Joseph", "status" to "pending", "simple_address_label" to null))
        backend.addCommunityMember(5, 1)
        // The item's reference is the parish with id 41 added, so the card's Join targets
        // community 41, the same id the POST path check expects.
        backend.homeSections += mapOf("id" to 5, "type" to "grid", "item_type" to "community", "title" to "Churches near you",
            "items" to listOf(mapOf("id" to 1, "reference_type" to "community", "reference" to parish + ("id" to 41))), "cohorts" to emptyList<Any>())
        signInWithEmail("church@example.com")
        // Frames are held paused from before setup; the teardown unpauses them.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // A lambda, so each call re-reads the current Compose texts rather than a snapshot.
        val texts = { composeTexts(activity.window.decorView) }
        // The Church tab has loaded the user's churches (St. Joseph) before the home feed's card is used.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Church.resId
        idleUntil { "• St. Joseph" in texts() }
        activity.binding.bottomNavigation.selectedItemId = MainTab.Home.resId
        idleUntil { "Join" in texts() }
        assertTrue("the card in ${texts()}", texts().containsAll(listOf("Saint Anne", "Lansing, MI", "Join")))

        // Invokes the node's OnClick semantics action directly instead of dispatching a touch; the
        // !! turns a missing node or action into a NullPointerException.
        clickable(activity.window.decorView, "Join")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits both for the join request to reach the backend and for the card's label to change
        // to View.
        idleUntil { backend.requests.any { it.method == "POST" && it.path == "/me/communities/41/members" } && "View" in texts() }
        assertTrue("joined on the backend: ${backend.requests.map { "${it.method} ${it.path}" }}", backend.requests.any { it.method == "POST" && it.path == "/me/communities/41/members" })

        clickable(activity.window.decorView, "View")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for the scene to change and for the joined church to be listed with its bullet
        // prefix.
        idleUntil { activity.currentScene() is CommunityLandingFragment && "• Saint Anne" in texts() }
        assertEquals(CommunityLandingFragment::class.java, activity.currentScene()?.javaClass)
        assertTrue("the joined church chosen on the Church tab: ${texts()}", "• Saint Anne" in texts())
    }

    /** The innermost clickable Compose node with a text starting with [text] in it. */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> clickable(laidOut(view).semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Children are searched before the node itself, so the deepest match wins; a node qualifies
     * only if it has an OnClick action and one of its texts starts with the given prefix.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(n).any { it.startsWith(text) } }
}
