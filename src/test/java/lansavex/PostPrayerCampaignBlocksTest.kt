/*
 * Plays a prayer to its end with the app's AudioService bound under Robolectric, then checks the
 * LansaVexV4Dialog that follows it. The backend is seeded with prayer 41, community 9 and campaign
 * 7 with a giving block, plus the user's memberships and a prayed prayer. The activity queues the
 * prayer, the test waits on the shared AudioPlayerViewModel until the prayer is loaded, and then
 * calls the service's playback-state callback with STATE_ENDED to bring up the dialog. The test
 * follows the count block's animation on the looper clock and then invokes the giving block's
 * donate action. The activity and service controllers are fields so the @After method can destroy
 * both before the backend shuts down.
 */
package lansavex

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.giving.DonationPaymentFragment
import app.hallow.android.scenes.lansavex.LansaVexV4Dialog
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.utilities.AppConfig
import app.player.AudioPlayerViewModel
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertFalse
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
import java.time.Duration

/**
 * After a prayer, the post-prayer screen shows the campaigns the user joined: the campaign's prayer count (one below
 * at first, the real count 1.3 s later) and its giving block, whose donate button opens the campaign's donation screen.
 */
@RunWith(RobolectricTestRunner::class)
class PostPrayerCampaignBlocksTest {
    private val backend = BackendStandIn()
    private val navigation = Robolectric.buildActivity(NavigationActivity::class.java)
    /**
     * The test calls create() on this controller, and the service it creates supplies the binder
     * that bind calls receive.
     */
    private val service = Robolectric.buildService(AudioService::class.java)

    @After
    fun framesRunAgain() {
        navigation.pause().stop().destroy()
        // The service is destroyed along with the activity, before frames are unpaused and the
        // looper is drained.
        service.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun joinedCampaignShowsItsCountAndGivingBlockWhoseDonateOpensTheDonation() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(41, "Evening Examen")
        val community = mapOf("name" to "St. Anne", "status" to "launched", "type" to "parish", "created_at" to "2026-01-01T00:00:00Z",
            "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false, "is_nonadmin_content_allowed" to true, "is_admin" to false,
            "legal_nonprofit_name" to "St. Anne Parish Inc.")
        backend.addCommunity(9, community)
        val images = mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699")
        val giving = mapOf("id" to 4, "published_at" to "2026-01-01T00:00:00Z", "goal_amount" to 100000, "current_amount_of_all_successful_and_pending_payments" to 25000,
            "current_total_raised_including_match" to 25000, "my_donations" to emptyList<Any>(), "number_of_donations" to 2,
            "transaction_fee" to mapOf("rate_percent" to "2.9", "fixed_cents" to "30", "info_url" to "${backend.url()}fees"))
        // The sessions_prayed value of 12 is the number the count block has to reach, and it
        // starts at 11.
        val campaign = mapOf(
            "id" to 7, "name" to "New Roof", "description" to "Repair the roof", "content_title" to "Roof Fund", "content_image" to images, "image" to images,
            "is_hallow_campaign" to false, "has_joined" to false, "status" to "ACTIVE", "labels" to emptyList<String>(), "starts_at" to "2026-01-01T00:00:00Z",
            "ends_at" to "2099-01-01T00:00:00Z", "joined_count" to 3, "sessions_prayed" to 12, "near_you" to false, "has_notes_of_support_enabled" to false, "giving" to giving,
            "ui_options" to mapOf("show_update" to false, "show_delete" to false, "show_end" to false),
            "organizer" to mapOf("id" to 3, "name" to "Ann", "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "none"),
        )
        backend.addCampaignDetail(7, mapOf("campaign" to campaign, "playlist_content" to emptyList<Any>(), "latest_posts" to emptyList<Any>(),
            "updates" to emptyList<Any>(), "community" to community + ("id" to 9)))
        signInWithEmail("campaign-prayer@example.com")
        backend.addCommunityMember(9, 1)
        // Membership in campaign 7 is what puts this campaign on the post-prayer screen, and the
        // prayed record is added alongside it.
        backend.addCampaignMember(7, 1)
        backend.addPrayedPrayer(1, 41)

        // The prayer is played the way the prayer screen plays it (see player.PlayPrayerTest) and reaches its end.
        ShadowChoreographer.setPaused(true)
        val activity = navigation.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val app = RuntimeEnvironment.getApplication()
        val audioService = service.create().get()
        // Robolectric does not connect bindService to a real service on its own; registering this
        // service's binder for its ComponentName makes the app's bind calls reach this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            audioService.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        // The queue request carries prayer 41 with the PRAYER content type, which is the same path
        // the prayer screen uses to start playback.
        activity.setQueue(UpdateQueueRequest(QueueRequestItem(41, QueueRequestItem.ContentType.PRAYER)))
        // The view model is looked up under this key in the activity's appViewModelStore, so it is
        // the instance stored there and not a separate one.
        val player = ViewModelProvider(activity.appViewModelStore, activity.providerFactory)["PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java]
        // Waits until a media description exists, so the prayer is loaded before its end is
        // signalled.
        idleUntil { player.lastMediaDescription.value != null }
        // The service's callback is called directly instead of playing the audio to its end.
        audioService.onPlaybackStateChanged(Player.STATE_ENDED)
        // The dialog is looked for in the activity's own fragment manager.
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is LansaVexV4Dialog } })
        val dialog = activity.supportFragmentManager.fragments.first { it is LansaVexV4Dialog } as LansaVexV4Dialog

        // The count block starts one below the campaign's count and reaches it 1.3 s later.
        assertTrue("the count block shows: ${composeTexts(dialog.requireView())}", idleUntil { "11" in composeTexts(dialog.requireView()) })
        assertFalse("12" in composeTexts(dialog.requireView()))
        // Advances 1.3 s of looper time so the count can reach its final value without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertTrue("the count reaches 12: ${composeTexts(dialog.requireView())}", idleUntil { "12" in composeTexts(dialog.requireView()) })

        // The giving block shows the campaign; its donate button opens the campaign's donation screen.
        assertTrue("New Roof" in composeTexts(dialog.requireView()))
        // The donate action is found by this label, matched through nodeTexts.
        clickable(dialog.requireView(), "Post prayer block giving campaign primary cta")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The dialog must be removed as well as the donation screen opened.
        assertTrue("the donation screen opens: ${activity.currentScene()}", idleUntil { !dialog.isAdded && activity.currentScene() is DonationPaymentFragment })
    }

    /** The clickable Compose node under [view] that holds [text]. */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Lists the node first and then all its descendants, depth first.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
