/*
 * Opens the campaign list through its global action in the navigation activity under Robolectric,
 * against a BackendStandIn. Each test points AppConfig at the backend, signs in, pauses frames,
 * sets up the activity and idles before navigating, then polls with idleUntil for what the screen
 * should show. Teardown destroys the activity, unpauses frames, drains the main looper and then
 * shuts the backend, in that order.
 */
package campaign

import start.idleUntil
import start.composeTexts
import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.R
import app.hallow.android.scenes.campaign.CampaignListFragment
import app.hallow.android.scenes.general.FilteredSectionFragment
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
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration
import zenvivia.CampaignListDirections

/** The campaign list, opened by its global action, shows its featured tab: the backend's campaigns-featured page. */
@RunWith(RobolectricTestRunner::class)
class CampaignListScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        // setPaused is global to Robolectric's choreographer, so it is turned back off here or
        // later tests would inherit paused frames; the idle then runs what the destroyed activity
        // left queued before the backend stops.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun featuredTabShowsTheFeaturedPage() {
        // Set before sign-in and activity setup, so the requests the app makes go to this backend.
        AppConfig.apiUrl = backend.start()
        val images = mapOf("small" to "${backend.url()}s.png", "medium" to "${backend.url()}m.png", "large" to "${backend.url()}l.png", "color_hex" to "#336699")
        val campaign = mapOf(
            "id" to 7, "name" to "Lenten Walk", "description" to "Forty days", "content_title" to "Stations of the Cross",
            "content_image" to images, "image" to images, "is_hallow_campaign" to false, "has_joined" to false, "status" to "ACTIVE",
            "labels" to listOf("Lent"), "starts_at" to "2026-02-18T00:00:00Z", "ends_at" to "2026-04-02T00:00:00Z", "joined_count" to 12,
            "organizer" to mapOf("id" to 3, "name" to "Ann", "image_url" to "${backend.url()}ann.png", "has_unseen_intentions" to false, "relationship_state" to "friends"),
            "sessions_prayed" to 40, "near_you" to false, "has_notes_of_support_enabled" to true, "ui_options" to emptyMap<String, Any>(),
        )
        // The one grid section's title, Lent together, is the text the test waits for; its single
        // item refers to the campaign above.
        backend.addNamedPage(80, "campaigns-featured", listOf(mapOf("id" to 9, "type" to "grid", "item_type" to "campaign",
            "title" to "Lent together", "cohorts" to emptyList<Any>(),
            "items" to listOf(mapOf("id" to 1, "reference_type" to "campaign", "reference" to campaign)))))
        signInWithEmail("campaigns@example.com")
        // Paused before setup so frame callbacks run only as idleFor advances the looper's clock.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Half a second lets startup tasks and frames run, so currentScene() is non-null for the
        // !! below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(CampaignListDirections.create())

        // The == true turns a missing scene or view (null) into false, so the wait goes on instead
        // of failing early.
        val shown = idleUntil { activity.currentScene()?.view?.let { "Lent together" in composeTexts(it) } == true }
        val texts = activity.currentScene()?.view?.let { composeTexts(it) }
        // The message lists the texts and the request paths the backend saw, telling a missing
        // page apart from a missed section.
        assertTrue("the featured page's section in $texts after ${backend.requests.map { it.path }}", shown)
        assertEquals(CampaignListFragment::class.java, activity.currentScene()?.javaClass)
    }

    /** A featured page that fails to load offers the downloads, and that button opens them. */
    @Test
    fun failedPageOffersTheDownloads() {
        // No featured page is added here, the case in which the screen is expected to show its
        // load error.
        AppConfig.apiUrl = backend.start()
        signInWithEmail("offline@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(CampaignListDirections.create())

        val downloads = activity.getString(R.string.network_error_go_to_downloads)
        assertTrue("the page's error offers the downloads: ${windows().flatMap { nodeTexts(it) }}", idleUntil { clickable(downloads) != null })
        // Runs the node's OnClick semantics action directly; the action is nullable, hence the !!.
        clickable(downloads)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the downloads list opens: ${activity.currentScene()}", idleUntil { activity.currentScene() is FilteredSectionFragment })
    }

    /** The clickable Compose node that shows [text] (itself or its children), in any window. */
    private fun clickable(text: String): SemanticsNode? = windows().flatMap { nodes(it) }.lastOrNull {
        // A node qualifies when it has a click action and it or a descendant shows the text;
        // lastOrNull takes the last such node across all windows, or null if none.
        it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any { n -> text in nodeTexts(n) }
    }
}
