package campaign

import start.idleUntil
import start.textViewTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.campaign.CampaignFragment
import app.hallow.android.scenes.campaign.CampaignItemsFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import start.signInWithEmail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertNull
import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/** The campaign screen opens as a campaign link opens it, which loads the campaign from the backend and shows it. */
@RunWith(RobolectricTestRunner::class)
class CampaignScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Campaigns [titles] (id to content title, each [joined] or not, with [playlist]) on the backend, each with notes [posts]; a signed-in user opens the first, as the deeplink router opens it (no launch options, or with [onNotes] the one that opens its notes page). */
    private fun openFirstCampaign(vararg titles: Pair<Int, String>, joined: Boolean = false, playlist: List<Any> = emptyList(), posts: List<Any> = emptyList(), onNotes: Boolean = false): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        val images = mapOf("small" to "${backend.url()}s.png", "medium" to "${backend.url()}m.png", "large" to "${backend.url()}l.png", "color_hex" to "#336699")
        for ((id, title) in titles) {
            val campaign = mapOf(
                "id" to id, "name" to "Walk $id", "description" to "Forty days", "content_title" to title,
                "content_image" to images, "image" to images, "is_hallow_campaign" to false, "has_joined" to joined, "status" to "ACTIVE",
                "labels" to listOf("Lent"), "starts_at" to "2026-02-18T00:00:00Z", "ends_at" to "2026-04-02T00:00:00Z", "joined_count" to 12,
                "organizer" to mapOf("id" to 3, "name" to "Ann", "image_url" to "${backend.url()}ann.png", "has_unseen_intentions" to false, "relationship_state" to "friends"),
                "sessions_prayed" to 40, "near_you" to false, "has_notes_of_support_enabled" to true,
            )
            backend.addCampaignDetail(id.toLong(), mapOf("campaign" to campaign, "playlist_content" to playlist, "latest_posts" to posts, "updates" to emptyList<Any>()))
        }
        signInWithEmail("campaign@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val (id, title) = titles.first()
        activity.currentScene()!!.sceneInjector.openCampaignById(id.toLong(), null, false, false, onNotes, false, false)
        idleUntil { (activity.currentScene() as? CampaignFragment)?.view?.let { title in textViewTexts(it) } == true }
        return activity
    }

    @Test
    fun campaignOpensWithItsTitle() {
        val activity = openFirstCampaign(7 to "Stations of the Cross")

        val scene = activity.currentScene()
        assertEquals(CampaignFragment::class.java, scene?.javaClass)
        assertTrue("shows the campaign's title", textViewTexts(scene!!.requireView()).contains("Stations of the Cross"))
    }

    @Test
    fun aCampaignBackUnderAnotherStillShowsItsOwn() {
        val activity = openFirstCampaign(7 to "Stations of the Cross", 8 to "Way of Light")
        val first = activity.currentScene()
        // A second campaign opened over the first, then back.
        first!!.sceneInjector.openCampaignById(8, null, false, false, false, false, false)
        assertTrue("opens the second", idleUntil { activity.currentScene().let { it is CampaignFragment && it !== first && it.view?.let { v -> "Way of Light" in textViewTexts(v) } == true } })
        activity.currentScene()!!.findNavController().popBackStack()
        idleUntil { activity.currentScene() === first && first.view?.let { "Stations of the Cross" in textViewTexts(it) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue("back on the first campaign", activity.currentScene() === first)
        val texts = textViewTexts(first.requireView())
        assertTrue("shows its own campaign: $texts", "Stations of the Cross" in texts && "Way of Light" !in texts)
    }

    /** A tall screen, so that the notes page has room below the campaign's header. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun scrollingToANoteShowsThatNote() {
        val posts = (1..30).map { mapOf("id" to 100 + it, "text" to "Note $it", "created_at" to "2026-03-01T10:00:00Z", "is_mine" to false) }
        val activity = openFirstCampaign(7 to "Stations of the Cross", posts = posts, onNotes = true)
        val notesPage = { activity.currentScene()!!.childFragmentManager.fragments.filterIsInstance<CampaignItemsFragment>().firstOrNull { it.view?.let { v -> v.isShown && "Note 1" in textViewTexts(v) } == true } }
        idleUntil { notesPage() != null }
        val notes = notesPage()!!

        // As the campaign screen forwards a note's id to its notes page; each note row is followed by a divider row.
        notes.scrollToNoteOfSupport(124)
        idleUntil { "Note 24" in textViewTexts(notes.requireView()) }
        val shown = textViewTexts(notes.requireView()).filter { it.startsWith("Note ") }
        assertTrue("the note is shown: $shown", "Note 24" in shown)
    }

    /** Today's session of a joined campaign is its playlist day dated today: one dated late yesterday, under 24 hours ago, is not today's. */
    @Test
    fun aPlaylistDayFromLateYesterdayIsNotOfferedAsToday() {
        val lateYesterday = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).minusMinutes(1).toOffsetDateTime().toString()
        val prayer = mapOf("id" to 41, "collection_id" to 1, "title" to "Evening Examen", "supertitle" to "", "label_desc" to "", "detailed_desc" to "",
            "is_available" to true, "is_favorite" to false, "has_access" to true, "is_completed" to false, "is_download_enabled" to false, "is_song" to false,
            "show_guide_selection" to false, "is_redeemed" to false, "has_video" to false, "is_sensitive" to false,
            "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"))
        val activity = openFirstCampaign(7 to "Stations of the Cross", joined = true,
            playlist = listOf(mapOf("id" to 1, "content_id" to 41, "content_type" to "prayer", "content" to prayer, "date" to lateYesterday)))

        // The screen's view model, as the scene keeps it, finds no session for today.
        val scene = activity.currentScene() as CampaignFragment
        val viewModel = ViewModelProvider(scene.viewModelStore, scene.providerFactory)["CAMPAIGN_SHARED_VIEW_MODEL", CampaignDetailViewModel::class.java]
        assertEquals("one playlist day loaded", 1, viewModel.data.value?.playlistContent?.size)
        assertNull("yesterday's day is not today's", viewModel.currentPlaylistContent.value)
    }
}
