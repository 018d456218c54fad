/*
 * Checks the campaign's updates list: a joined campaign with two updates is opened by id, its
 * shared view model is fetched from the scene's store and awaited, and the test then navigates as
 * the see-all-updates button does, passing the whole loaded detail. Both update texts must appear
 * in the window, in any order, and the current scene must be the list fragment.
 */
package campaign

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.campaign.CampaignDirections
import app.hallow.android.scenes.campaign.CampaignFragment
import app.hallow.android.scenes.campaign.CampaignUpdateListFragment
import app.hallow.android.utilities.AppConfig
import app.navigation.InjectedBaseScene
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
import start.signInWithEmail
import java.time.Duration

/** The campaign screen's see-all-updates action opens the list of the campaign's updates, each with its text. */
@RunWith(RobolectricTestRunner::class)
class CampaignUpdateListScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Teardown order: activity, then the global frame pause, then a looper drain, then the
        // backend.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun updatesShowInTheList() {
        // The backend's URL goes into AppConfig before sign-in and setup, ahead of any request the
        // app makes.
        AppConfig.apiUrl = backend.start()
        val images = mapOf("small" to "${backend.url()}s.png", "medium" to "${backend.url()}m.png", "large" to "${backend.url()}l.png", "color_hex" to "#336699")
        val organizer = mapOf("id" to 3, "name" to "Ann", "image_url" to "${backend.url()}ann.png", "has_unseen_intentions" to false, "relationship_state" to "friends")
        val campaign = mapOf(
            "id" to 7, "name" to "Lenten Walk", "description" to "Forty days", "content_title" to "Stations of the Cross",
            "content_image" to images, "image" to images, "is_hallow_campaign" to false, "has_joined" to true, "status" to "ACTIVE",
            "labels" to listOf("Lent"), "starts_at" to "2026-02-18T00:00:00Z", "ends_at" to "2026-04-02T00:00:00Z", "joined_count" to 12,
            "organizer" to organizer, "sessions_prayed" to 40, "near_you" to false, "has_notes_of_support_enabled" to true, "ui_options" to emptyMap<String, Any>(),
        )
        // Newest first by created_at; the assertion below uses containsAll, so the order shown is
        // not checked.
        val updates = listOf(
            mapOf("id" to 71, "user" to organizer, "text" to "Week three: the ninth station", "created_at" to "2026-03-08T10:00:00Z", "is_mine" to false),
            mapOf("id" to 70, "user" to organizer, "text" to "Week two: the fifth station", "created_at" to "2026-03-01T10:00:00Z", "is_mine" to false),
        )
        // Detail registered under id 7, the id opened below.
        backend.addCampaignDetail(7, mapOf("campaign" to campaign, "playlist_content" to emptyList<Any>(), "latest_posts" to emptyList<Any>(), "updates" to updates))
        signInWithEmail("updatelist@example.com")
        // Pausing frames before setup makes them run only as the looper's clock is advanced.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // Lets startup settle so currentScene() is set for the !! on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openCampaignById(7, null, false, false, false, false, false)
        assertTrue("the campaign screen", idleUntil { activity.currentScene() is CampaignFragment })
        val scene = activity.currentScene() as InjectedBaseScene
        // The scene's store and factory with the shared key return the instance the campaign
        // screen loads into.
        val campaignState = ViewModelProvider(scene.viewModelStore, scene.providerFactory).get("CAMPAIGN_SHARED_VIEW_MODEL", CampaignDetailViewModel::class.java)
        // Waits for the loaded detail, which the navigation below passes on whole.
        assertTrue("the campaign loads", idleUntil { campaignState.data.value != null })

        // What the campaign screen's see-all-updates button does with the loaded campaign.
        scene.findNavController().navigate(CampaignDirections.actionToCampaignUpdatesList(campaignState.data.value!!))
        val root = activity.window.decorView
        // containsAll over every Compose text under the decor view; both texts must be present at
        // the same time.
        assertTrue("shows both updates", idleUntil { composeTexts(root).containsAll(listOf("Week three: the ninth station", "Week two: the fifth station")) })
        assertEquals(CampaignUpdateListFragment::class.java, activity.currentScene()?.javaClass)
    }
}
