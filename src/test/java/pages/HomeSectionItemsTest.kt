package pages

import android.os.Looper
import app.hallow.android.scenes.NavigationActivity
import home.HomeFragment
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

/** The home tab lays out the feed the backend sends: a small-group section shows its group's card. */
@RunWith(RobolectricTestRunner::class)
class HomeSectionItemsTest {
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
    fun smallGroupSectionShowsTheGroupsName() {
        AppConfig.apiUrl = backend.start()
        // A community map of type small_group that the user has not joined, with no image.
        val group = mapOf("id" to 41, "name" to "Young Adults of St. Anne", "image_url" to null, "is_private" to false,
            "status" to "active", "type" to "small_group", "created_at" to "2026-01-05T10:00:00Z", "updated_at" to "2026-01-05T10:00:00Z",
            "member_summary" to mapOf("member_count" to 12, "image_urls" to emptyList<String>(), "membership_status" to "NOT_JOINED"))
        // The item's reference_type is "community" even though the section's item_type is
        // small_group; the group map is the reference.
        backend.homeSections += mapOf("id" to 5, "type" to "grid", "item_type" to "small_group", "title" to "Groups near you",
            "items" to listOf(mapOf("id" to 1, "reference_type" to "community", "reference" to group)), "cohorts" to emptyList<Any>())
        signInWithEmail("groups@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // The feed loads off the main thread: frames run until the section is laid out or 20 s pass.
        val texts = { composeTexts(activity.window.decorView) }
        idleUntil { "Groups near you" in texts() }
        // The failure message lists every path the app requested, to show whether the feed was
        // ever fetched.
        assertTrue("the section's title in ${texts()} after ${backend.requests.map { it.path }}", texts().contains("Groups near you"))
        assertTrue("the group's card in ${texts()}", texts().contains("Young Adults of St. Anne"))
    }

    @Test
    fun rotatingQuotesSectionTakesFewerQuotesOnRefresh() {
        AppConfig.apiUrl = backend.start()
        // Builds the same section, id 7, each time; only the quote texts differ, all attributed to
        // St. Anne.
        fun quotes(vararg texts: String) = mapOf("id" to 7, "type" to "grid", "item_type" to "rotating_quotes", "title" to "Words to pray with",
            "items" to listOf(mapOf("id" to 1, "reference_type" to "rotating_quotes",
                "reference" to mapOf("quotes" to texts.map { mapOf("text" to it, "attributed_to" to "St. Anne") }))), "cohorts" to emptyList<Any>())
        backend.homeSections += quotes("Be still", "Pray always")
        signInWithEmail("quotes@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val texts = { composeTexts(activity.window.decorView) }
        // The section shows its second quote five seconds on; then the feed comes back with one quote.
        assertTrue("the second quote in ${texts()}", idleUntil { "Pray always" in texts() })
        // Cleared first so the refresh returns only the one-quote section, not both sections side
        // by side.
        backend.homeSections.clear()
        backend.homeSections += quotes("Rejoice")
        (activity.currentScene() as HomeFragment).refreshData(true)

        // Needs the new quote present and the old second quote gone, so a section still holding
        // its earlier list fails.
        assertTrue("the one quote in ${texts()}", idleUntil { "Rejoice" in texts() && "Pray always" !in texts() })
    }
}
