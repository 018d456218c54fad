package community

import start.textViewTexts
import start.laidOut
import start.nodeTexts
import start.composeTexts
import start.windows
import start.idleUntil
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.campaign.CampaignFragment
import app.hallow.android.scenes.community.library.LibraryFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import navigation2.MainTab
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
import zenvivia.CommunityLibraryDirections

/**
 * On the community tab, a community's library (as its link opens it) lists a giving campaign; a tap on it opens the campaign screen.
 * An admin editing the library adds an item to the featured content and moves it up; the featured order reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityLibraryScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Teardown order: destroy the activity, resume frames, drain the looper, then stop the
        // backend.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * The record has no id. Callers add ("id" to 5) where a library item embeds the community.
     */
    private fun community(admin: Boolean) = mapOf("name" to "Saint Anne", "status" to "launched", "type" to "parish", "is_admin" to admin,
        "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
        "is_nonadmin_content_allowed" to false, "admin_only_small_group_creation" to false)

    /** A giving campaign of the library, as the API sends it. */
    private fun campaign(id: Int, name: String, title: String): Map<String, Any?> {
        val images = mapOf("small" to "${backend.url()}s.png", "medium" to "${backend.url()}m.png", "large" to "${backend.url()}l.png", "color_hex" to "#336699")
        return mapOf(
            "id" to id, "name" to name, "description" to "Forty days", "content_title" to title,
            "content_image" to images, "image" to images, "is_hallow_campaign" to false, "has_joined" to false, "status" to "ACTIVE",
            "labels" to listOf("Lent"), "starts_at" to "2026-02-18T00:00:00Z", "ends_at" to "2026-04-02T00:00:00Z", "joined_count" to 12,
            "organizer" to mapOf("id" to 3, "name" to "Ann", "image_url" to "${backend.url()}ann.png", "has_unseen_intentions" to false, "relationship_state" to "friends"),
            "sessions_prayed" to 40, "near_you" to false, "has_notes_of_support_enabled" to true, "ui_options" to emptyMap<String, Any>(),
        )
    }

    /** Signs in, opens the community tab and there the library of community 5 as its link does (community/5/library). */
    private fun openLibrary(editMode: Boolean): NavigationActivity {
        // The sign-in happens before setup, so the activity starts with a signed-in user.
        signInWithEmail("library@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The Church tab is shown first, and the library is then pushed from whatever scene is
        // current.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Church.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // 5 is the seeded community's id. editMode chooses between the plain library and its
        // editing form.
        activity.currentScene()!!.findNavController().navigate(CommunityLibraryDirections.create(5, editMode))
        return activity
    }

    @Test
    fun campaignInTheLibraryOpensTheCampaignScreen() {
        AppConfig.apiUrl = backend.start()
        val community = community(admin = false)
        val campaign = campaign(7, "Lenten Walk", "Stations of the Cross")
        backend.addCommunity(5, community)
        // The library item's id is the string "31". Its campaign has id 7, which matches the
        // campaign detail seeded next, so the tap has something to load.
        backend.addLibraryContent(5, mapOf("id" to "31", "type" to "campaign", "community" to community + ("id" to 5), "campaign" to campaign))
        backend.addCampaignDetail(7, mapOf("campaign" to campaign, "playlist_content" to emptyList<Any>(), "latest_posts" to emptyList<Any>(), "updates" to emptyList<Any>()))
        val activity = openLibrary(editMode = false)
        // The row is found by the campaign's name. The content title appears only once the
        // campaign screen opens.
        val row = waitFor { clickable(activity.window.decorView, "Lenten Walk") }
        assertEquals(LibraryFragment::class.java, activity.currentScene()?.javaClass)

        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The campaign screen's title is checked among TextView texts of the fragment's view, not
        // among Compose texts.
        idleUntil { (activity.currentScene() as? CampaignFragment)?.view?.let { "Stations of the Cross" in textViewTexts(it) } == true }

        val scene = activity.currentScene()
        assertEquals(CampaignFragment::class.java, scene?.javaClass)
        assertTrue("shows the campaign's title", textViewTexts(scene!!.requireView()).contains("Stations of the Cross"))
    }

    @Test
    fun adminAddsToFeaturedAndReordersIt() {
        AppConfig.apiUrl = backend.start()
        val community = community(admin = true) + ("id" to 5)
        backend.addCommunity(5, community)
        // Item 31 starts pinned, so item 32 is the only one left to add to the featured content.
        backend.addLibraryContent(5, mapOf("id" to "31", "type" to "campaign", "community" to community, "campaign" to campaign(7, "Lenten Walk", "Stations")), pinned = true)
        backend.addLibraryContent(5, mapOf("id" to "32", "type" to "campaign", "community" to community, "campaign" to campaign(8, "Advent Vigil", "Vigil")))
        val activity = openLibrary(editMode = true)

        // Adding 32 after the pinned 31 gives the order 31, 32. Moving it up gives 32, 31, and
        // each change is sent as a PUT.
        waitFor { clickable(activity.window.decorView, "Add to featured") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { clickable(activity.window.decorView, "Move up") }!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Waits until exactly two PUTs are recorded. A list of another size keeps the wait going.
        val saved = waitFor { pinnedOrders().takeIf { it.size == 2 } }
        // The bodies are compared in send order: first the order after the add, then the order
        // after the move.
        assertEquals(listOf("""{"ids":["31","32"]}""", """{"ids":["32","31"]}"""), saved)
        // True only when Advent Vigil's index lies in 0 until Lenten Walk's index. For example, 2
        // and 4 gives 2 in 0..3. A missing Advent Vigil (−1) or a missing Lenten Walk (empty
        // range) both give false.
        val movedUp = { rows: List<String> -> rows.indexOf("Advent Vigil") in 0 until rows.indexOf("Lenten Walk") }
        // If the order never shows, the current texts are used so that the assertion message lists
        // them.
        val rows = waitFor { composeTexts(activity.window.decorView).takeIf(movedUp) } ?: composeTexts(activity.window.decorView)
        assertTrue("the featured order shown: $rows", movedUp(rows))
    }

    @Test
    fun adminDeletesAHostedChallenge() {
        AppConfig.apiUrl = backend.start()
        backend.addCommunity(5, community(admin = true))
        // User 1 becomes an admin of community 5.
        backend.addCommunityAdmin(5, 1)
        backend.addCollection(40, "Lenten Journey", challenge = true)
        backend.addPrayer(51, "Day 1: Ashes", collectionId = 40)
        backend.addUserProfile(3, "Ann", "Lee")
        // Collection 40 is a challenge with one prayer and an organizer whose profile is seeded.
        // The returned challenge id forms the expected DELETE path.
        val challenge = backend.addCommunityChallenge(5, 40, organizer = 3)
        val activity = openLibrary(editMode = false)
        val shown = { composeTexts(activity.window.decorView) }

        // No edit mode is needed here, because the challenge's own More button opens its options.
        waitFor { clickable(activity.window.decorView, "More") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The options may open in another window, so every window is searched for Delete.
        waitFor { windows().firstNotNullOfOrNull { clickable(it, "Delete") } }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The confirmation is the window whose texts include "Delete confirmation". Clicking
        // Delete within it keeps the menu's own Delete from being pressed again.
        val confirm = waitFor { windows().firstOrNull { "Delete confirmation" in nodeTexts(it) } }
        clickable(confirm!!, "Delete")!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue("deleted on the backend", waitFor { backend.requests.firstOrNull { it.method == "DELETE" && it.path == "/community-challenges/$challenge" } } != null)
        // takeIf yields a list only once the title is absent, so waitFor keeps polling until then.
        assertTrue("gone from the library: ${shown()}", waitFor { shown().takeIf { "Lenten Journey" !in it } } != null)
    }

    /** The featured orders the screen sent (PUT me/communities/5/pinned-content), oldest first. */
    private fun pinnedOrders() = backend.requests.filter { it.method == "PUT" && it.path == "/me/communities/5/pinned-content" }.map { it.body.clone().readUtf8() }

    /**
     * Unlike the shared idleUntil, this poll bounds itself by 20 s of wall time and returns null
     * when that runs out.
     */
    private fun <T> waitFor(find: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        // find is tried once before any idling, so a node already present costs no looper time.
        var found = find()
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            found = find()
        }
        return found
    }

    /** The clickable Compose node whose text starts with [text]. */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> clickable(laidOut(view).semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }


    /**
     * The node is checked before its children, so the outermost clickable match wins. Only the
     * node's first text must start with text, so a row whose first text is a label would not match
     * on a later title.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(n).firstOrNull()?.startsWith(text) == true }
            ?: node.children.firstNotNullOfOrNull { clickable(it, text) }
}
