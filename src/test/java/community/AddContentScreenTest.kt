/*
 * Runs a community library's add-content flow under Robolectric. The backend gets an admin's
 * community, a collection and a named page that suggests it. After sign-in the test opens the flow
 * by its global action, and it taps four labelled steps in order. Each step is found by text
 * across all windows, because the preview is a sheet, and is clicked by invoking its semantics
 * OnClick. The test passes once the backend has recorded the content POST and the flow has left
 * its fragment.
 */
package community

import start.idleUntil
import start.laidOut
import start.nodes
import start.roots
import start.windows
import start.nodeTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.addcontent.AddContentToCommunityFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration
import zenvivia.GlobalAddContentDirections

/**
 * A community library's add-content action opens the add-content flow: its admin picks a suggested collection, selects it
 * in the preview sheet, keeps the start date and confirms the summary, and the collection is posted to the community.
 */
@RunWith(RobolectricTestRunner::class)
class AddContentScreenTest {
    /**
     * One server per test instance, so each test's seeded community, collection and page stay its
     * own.
     */
    private val backend = BackendStandIn()
    /**
     * Created only by setup(), after the backend is seeded and the user is signed in.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun chosenCollectionIsPostedToTheCommunity() {
        AppConfig.apiUrl = backend.start()
        // The community's fields are seeded as a map for community 9.
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "parish",
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
            "is_nonadmin_content_allowed" to true, "admin_only_small_group_creation" to false))
        backend.addCollection(61, "Advent Novena")
        // Image URLs are empty and only the color is set, so the card has no pictures to load.
        val images = mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699")
        // The same id 61 and title as the seeded collection, so the suggestion and the collection
        // the post sends agree.
        val collection = mapOf("id" to 61, "type" to "default", "title" to "Advent Novena", "supertitle" to "", "desc" to "", "short_desc" to "", "paid" to false,
            "is_album" to false, "prayers_count" to 9, "images" to images)
        // Page 70 holds one grid section whose only item references collection 61, so the flow
        // suggests exactly that collection.
        backend.addNamedPage(70, "community-challenge-collections-v2", listOf(mapOf("id" to 4, "type" to "grid", "item_type" to "small",
            "title" to "Suggested", "cohorts" to emptyList<Any>(), "items" to listOf(mapOf("id" to 1, "reference_type" to "collection", "reference" to collection)))))
        signInWithEmail("create@example.com")
        // Added after sign-in, making user 1 an admin of community 9.
        backend.addCommunityAdmin(9, 1)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Navigates straight to the flow with communityId 9 and ADD_CONTENT, skipping the library
        // screen.
        activity.currentScene()!!.findNavController().navigate(
            GlobalAddContentDirections.newActionGlobalAddContentToCommunity(communityId = 9, flow = AddContentToCommunityFlow.ADD_CONTENT))

        // The order matters: each label shows only after the previous step's tap, so each step is
        // awaited before it is clicked.
        for (step in listOf("Advent Novena", "Select & continue", "Continue", "Community add content add to group")) {
            assertTrue("offers $step: ${windows().flatMap { nodeTexts(it) }}", idleUntil { clickable(step) != null })
            // The node is looked up again after the wait and its OnClick invoked; the step fails
            // if no click action is set.
            clickable(step)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The stand-in answers the post only for a known collection; on its answer the flow opens the community's home.
        val posted = { backend.requests.any { it.method == "POST" && it.path == "/communities/9/content" } && activity.currentScene() !is AddContentToCommunityFragment }
        assertTrue("posts the collection: ${backend.requests.map { "${it.method} ${it.path}" }}, on ${activity.currentScene()}", idleUntil(posted))
    }

    /** The clickable Compose node that holds [text] (itself or in its children), in any window (the preview is a sheet). */
    private fun clickable(text: String): SemanticsNode? = windows().flatMap { nodes(it) }
        .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
}
