package campaign

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.campaign.CampaignUpdateDetailsFragment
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
import start.composeTexts
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/**
 * On the campaign screen, a tap on its newest update opens that update (the campaign flow's in-flow action).
 * Parked: with CampaignUpdateDetailsFragment back and campaign.xml holding action_to_campaign_update_details, the
 * navigation commits a fragment that the FragmentNavigator reports as unknown (IllegalArgumentException).
 */
@RunWith(RobolectricTestRunner::class)
class CampaignUpdateDetailsTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    private fun viewShowing(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewShowing(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun tappingTheNewestUpdateOpensIt() {
        AppConfig.apiUrl = backend.start()
        val images = mapOf("small" to "${backend.url()}s.png", "medium" to "${backend.url()}m.png", "large" to "${backend.url()}l.png", "color_hex" to "#336699")
        val organizer = mapOf("id" to 3, "name" to "Ann", "image_url" to "${backend.url()}ann.png", "has_unseen_intentions" to false, "relationship_state" to "friends")
        val campaign = mapOf(
            "id" to 8, "name" to "Advent Walk", "description" to "Four weeks", "content_title" to "O Antiphons",
            "content_image" to images, "image" to images, "is_hallow_campaign" to false, "has_joined" to true, "status" to "ACTIVE",
            "labels" to listOf("Advent"), "starts_at" to "2026-11-29T00:00:00Z", "ends_at" to "2026-12-24T00:00:00Z", "joined_count" to 5,
            "organizer" to organizer, "sessions_prayed" to 9, "near_you" to false, "has_notes_of_support_enabled" to true,
        )
        val update = mapOf("id" to 51, "user" to organizer, "text" to "Week two begins tonight", "created_at" to "2026-12-06T18:00:00Z", "is_mine" to false)
        backend.addCampaignDetail(8, mapOf("campaign" to campaign, "playlist_content" to emptyList<Any>(), "latest_posts" to emptyList<Any>(), "updates" to listOf(update)))
        signInWithEmail("updates@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openCampaignById(8, null, false, false, false, false, false)
        val shown = { activity.currentScene()?.view?.let { viewShowing(it, "Week two begins tonight") } }
        assertTrue("the campaign shows its newest update", idleUntil { shown() != null })

        // The update's card, beside its text in the update item.
        val item = shown()!!.parent as ViewGroup
        (0 until item.childCount).map(item::getChildAt).first { it is MaterialCardView }.performClick()
        assertTrue("update details", idleUntil { activity.currentScene() is CampaignUpdateDetailsFragment })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(composeTexts(activity.currentScene()!!.requireView()).contains("Week two begins tonight"))
    }
}
