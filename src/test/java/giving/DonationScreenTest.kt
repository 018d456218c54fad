/*
 * Covers a failed donation and its retry. The test seeds community 9 and campaign 7 with a giving
 * block, signs in, adds the user to the community, and opens the campaign through the scene
 * injector. It then taps the toolbar's donate button and waits for the Compose donation screen.
 * The Continue and Retry buttons are found through the helpers at the bottom of the file, which
 * gather every unmerged semantics node in the activity's window and match on the clickable nodes'
 * joined text. The backend's recorded donations show how many payment requests were sent and what
 * amount each one carried.
 */
package giving

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.R
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.giving.DonationPaymentFragment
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
import start.signInWithEmail
import java.time.Duration

/**
 * Giving to a campaign: the campaign's donate link opens the donation screen; Continue asks the backend for a
 * payment, the payment stand-in answers unpaid, and the screen shows its error with Retry, which asks again.
 */
@RunWith(RobolectricTestRunner::class)
class DonationScreenTest {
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
    fun unpaidDonationShowsItsErrorAndRetries() {
        AppConfig.apiUrl = backend.start()
        // The same community map is reused in the campaign detail with id 9 added, the id that
        // addCommunity registers it under.
        val community = mapOf("name" to "St. Anne", "status" to "launched", "type" to "parish", "created_at" to "2026-01-01T00:00:00Z",
            "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false, "is_nonadmin_content_allowed" to true, "is_admin" to false,
            "legal_nonprofit_name" to "St. Anne Parish Inc.")
        backend.addCommunity(9, community)
        // The image set has empty URLs and only a color.
        val images = mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699")
        val giving = mapOf("id" to 4, "published_at" to "2026-01-01T00:00:00Z", "goal_amount" to 100000, "current_amount_of_all_successful_and_pending_payments" to 0,
            "current_total_raised_including_match" to 0, "my_donations" to emptyList<Any>(), "number_of_donations" to 0,
            "transaction_fee" to mapOf("rate_percent" to "2.9", "fixed_cents" to "30", "info_url" to "${backend.url()}fees"))
        val campaign = mapOf(
            "id" to 7, "name" to "New Roof", "description" to "Repair the roof", "content_title" to "Roof Fund", "content_image" to images, "image" to images,
            "is_hallow_campaign" to false, "has_joined" to false, "status" to "ACTIVE", "labels" to emptyList<String>(), "starts_at" to "2026-01-01T00:00:00Z",
            "ends_at" to "2099-01-01T00:00:00Z", "joined_count" to 3, "sessions_prayed" to 0, "near_you" to false, "has_notes_of_support_enabled" to false, "giving" to giving,
            "ui_options" to mapOf("show_update" to false, "show_delete" to false, "show_end" to false),
            "organizer" to mapOf("id" to 3, "name" to "Ann", "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "none"),
        )
        // The campaign detail bundles the campaign, its community and empty content, post and
        // update lists.
        backend.addCampaignDetail(7, mapOf("campaign" to campaign, "playlist_content" to emptyList<Any>(), "latest_posts" to emptyList<Any>(),
            "updates" to emptyList<Any>(), "community" to community + ("id" to 9)))
        signInWithEmail("giver@example.com")
        backend.addCommunityMember(9, 1)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openCampaignById(7, null, false, false, false, false, false)
        // Both the scene type and the campaign's title text must be present, so a CampaignFragment
        // that is still loading does not count.
        assertTrue("the campaign opens", idleUntil { activity.currentScene() is app.hallow.android.scenes.campaign.CampaignFragment &&
            start.textViewTexts(activity.currentScene()!!.requireView()).contains("Roof Fund") })
        // The campaign toolbar's donate button.
        activity.currentScene()!!.requireView().findViewById<android.view.View>(R.id.donate_button)!!.performClick()
        // The donation screen is Compose, so it is recognised by this resource string in the decor
        // view's Compose texts.
        val donating = activity.getString(R.string.giving_donation_you_are_donating)
        assertTrue("the donation screen opens: ${activity.currentScene()} ${backend.requests.map { it.path }}",
            idleUntil { activity.currentScene() is DonationPaymentFragment && donating in composeTexts(activity.window.decorView) })

        // No amount is entered before Continue, so the amount sent is whatever the screen starts
        // with; first() throws if no clickable node shows the Continue text.
        click(nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && activity.getString(R.string.general_word_continue) in text(it) })
        val error = activity.getString(R.string.giving_donation_error_title)
        assertTrue("the unpaid payment shows its error: ${composeTexts(activity.window.decorView)}", idleUntil { error in composeTexts(activity.window.decorView) })
        // Exactly one payment request has been recorded before Retry.
        assertEquals(1, backend.donations.size)
        // The amount goes through BigDecimal to BigInteger, so both 5000 and 5000.0 read as "5000"
        // cents.
        assertEquals("5000", backend.donations[0].get("amount_in_cents").asBigDecimal.toBigInteger().toString())

        click(nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && activity.getString(R.string.general_word_retry) in text(it) })
        // Retry must send a second payment request, which raises the recorded count from 1 to 2.
        assertTrue("Retry asks for the payment again", idleUntil { backend.donations.size == 2 })
    }

    /**
     * Each click is followed by 300 ms of looper time, so recomposition and posted work run before
     * the next lookup.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * Joins the node's own Text values and then, recursively, every descendant's text with spaces,
     * so a button whose label sits in a child node still matches.
     */
    private fun text(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { text(it) }).joinToString(" ")

    /**
     * Only the activity's own decor view is searched; laidOut is applied to each Compose root
     * before its semantics owner is read.
     */
    private fun nodes(activity: NavigationActivity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Lists the node first and then all its descendants, depth first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Descent stops at a ViewRootForTest, so a Compose view nested inside another Compose view is
     * not collected on its own.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
