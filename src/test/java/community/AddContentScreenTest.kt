package community

import start.composeTexts
import start.idleUntil
import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.addcontent.AddContentToCommunityFragment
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
import start.signInWithEmail
import java.time.Duration
import zenvivia.GlobalAddContentDirections

/** A community library's add-content action opens the add-content flow, which offers the suggested collections the backend's page holds. */
@RunWith(RobolectricTestRunner::class)
class AddContentScreenTest {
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
    fun addContentActionOffersTheSuggestedCollections() {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "parish", "is_admin" to true,
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
            "is_nonadmin_content_allowed" to true, "admin_only_small_group_creation" to false))
        val images = mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699")
        val collection = mapOf("id" to 61, "type" to "default", "title" to "Advent Novena", "supertitle" to "", "desc" to "", "short_desc" to "", "paid" to false,
            "is_album" to false, "prayers_count" to 9, "images" to images)
        backend.addNamedPage(70, "community-challenge-collections-v2", listOf(mapOf("id" to 4, "type" to "grid", "item_type" to "collection",
            "title" to "Suggested", "cohorts" to emptyList<Any>(), "items" to listOf(mapOf("id" to 1, "reference_type" to "collection", "reference" to collection)))))
        signInWithEmail("create@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(
            GlobalAddContentDirections.newActionGlobalAddContentToCommunity(communityId = 9, flow = AddContentToCommunityFlow.ADD_CONTENT))

        val texts = { activity.currentScene()?.view?.let { composeTexts(it) } ?: emptyList() }
        assertTrue("offers the collection: ${texts()} after ${backend.requests.map { it.path }}", idleUntil { "Advent Novena" in texts() })
        assertEquals(AddContentToCommunityFragment::class.java, activity.currentScene()?.javaClass)
    }
}
