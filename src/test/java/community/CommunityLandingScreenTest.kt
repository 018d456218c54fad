package community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.scenes.community.search.CommunitySearchFragment
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.CommunityFlags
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
import start.composeTexts
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/** The Church tab's landing: a guest's sign-in overlay, a member's churches as filters (an unlaunched one shows its waitlist), and explore. */
@RunWith(RobolectricTestRunner::class)
class CommunityLandingScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // The activity goes down first, then frames resume and the looper drains, so the backend
        // stops only after that queued work.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
        // @After runs even when a test fails, so the forced hybrid landing never reaches the next
        // test.
        CommunityFlags.hybridForced = false
    }

    private fun churchTab(): NavigationActivity {
        // Frames are paused before setup, and each idleFor advances the looper's clock to let them
        // run.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Setting the selected item id switches tabs as a tap would, without locating the bottom
        // navigation view on screen.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Church.resId
        // A second 500 ms lets the tab's landing start its loads before the test begins waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    /**
     * Builds the community record the landing reads. member_summary carries the member count that
     * the landing shows (3 reads as "members: 3"), and every record is marked JOINED.
     */
    private fun community(name: String, status: String, members: Int) = mapOf("name" to name, "status" to status, "type" to "parish",
        "is_admin" to false, "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false,
        "is_nonadmin_content_allowed" to false, "member_summary" to mapOf("member_count" to members, "image_urls" to emptyList<String>(), "membership_status" to "JOINED"))

    @Test
    fun guestSeesTheSignInOverlayWhichOpensTheSignIn() {
        AppConfig.apiUrl = backend.start()
        val activity = churchTab()
        // No sign-in happens here, so the landing sees a guest.
        val button = waitFor { clickable(activity.window.decorView, "Sign up or log in") }
        assertTrue(composeTexts(activity.window.decorView).contains("Content before account community tab sign up benefit 1"))

        // The click is the node's OnClick action invoked directly, with no touch events.
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { activity.currentScene() is LaunchFragment }
        assertEquals(LaunchFragment::class.java, activity.currentScene()?.javaClass)
    }

    @Test
    fun memberSeesTheWaitlistOfTheirUnlaunchedChurch() {
        AppConfig.apiUrl = backend.start()
        // Community 5 is pending with 3 members, and community 6 is launched with 40.
        backend.addCommunity(5, community("St. Joseph", "pending", 3))
        backend.addCommunity(6, community("Saint Anne", "launched", 40))
        (1..3).forEach { backend.addCommunityMember(5, it) }
        backend.addCommunityMember(6, 1)
        signInWithEmail("member@example.com")
        val activity = churchTab()
        val texts = { composeTexts(activity.window.decorView) }
        // Waits for the waitlist count, which appears only once the memberships have loaded.
        idleUntil { "Community x of 12 members: 3" in texts() }
        // The "• " prefix marks the selected filter. It starts on St. Joseph and, after the click,
        // moves to Saint Anne.
        assertTrue("the first church's waitlist in ${texts()}", texts().containsAll(listOf("• St. Joseph", "Saint Anne", "Community waitlist invite members", "Community x of 12 members: 3")))

        // Saint Anne is still unselected here, and clickable matches on the start of a text, so
        // the unprefixed filter is the one found.
        clickable(activity.window.decorView, "Saint Anne")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { "• Saint Anne" in texts() }
        // The waitlist prompt goes away with the selection, because a launched church has no
        // waitlist.
        assertTrue("the launched church chosen, no waitlist: ${texts()}", "• Saint Anne" in texts() && "Community waitlist invite members" !in texts())
    }

    /** Twelve members on the waitlist are enough: the church is ready to launch, and its count reads as the waitlist's. */
    @Test
    fun unlaunchedChurchWithTwelveMembersIsReadyToLaunch() {
        AppConfig.apiUrl = backend.start()
        // Status "active", with member_count 12 and twelve member records.
        backend.addCommunity(5, community("St. Joseph", "active", 12))
        (1..12).forEach { backend.addCommunityMember(5, it) }
        signInWithEmail("ready@example.com")
        val activity = churchTab()
        val texts = { composeTexts(activity.window.decorView) }
        idleUntil { "Community x members in waitlist: 12" in texts() }
        assertTrue("ready to launch in ${texts()}", texts().containsAll(listOf("Community waitlist ready to launch", "Community launch my church", "Community x members in waitlist: 12")))
    }

    @Test
    fun userWithNoCommunityExploresAndFindsAChurch() {
        AppConfig.apiUrl = backend.start()
        // No community is seeded, so the landing has nothing to filter by.
        signInWithEmail("new@example.com")
        val activity = churchTab()
        val find = waitFor { clickable(activity.window.decorView, "Find your church") }
        // With no churches, the explore option is the selected filter.
        assertTrue(composeTexts(activity.window.decorView).contains("• Community filter option explore"))

        find!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { activity.currentScene() is CommunitySearchFragment }
        assertEquals(CommunitySearchFragment::class.java, activity.currentScene()?.javaClass)
    }

    /** The hybrid landing (forced on) whose loads of the user's communities fail offers a retry instead of an empty explore (the landing loads again on each change of the signed-in user, so each load until the retry shows fails). */
    @Test
    fun failedLoadOffersARetryThatShowsTheChurches() {
        AppConfig.apiUrl = backend.start()
        // This is a static switch, cleared in framesRunAgain.
        CommunityFlags.hybridForced = true
        backend.addCommunity(6, community("Saint Anne", "launched", 40))
        backend.addCommunityMember(6, 1)
        signInWithEmail("offline@example.com")
        // Ten failures are queued ahead of the activity start. Each load of me/communities takes
        // one, so the retry appears only if ten cover every load before it.
        repeat(10) { backend.answerNext("me/communities", 500, "{\"error\": \"down\", \"code\": 500}") }
        val activity = churchTab()
        val retry = waitFor { clickable(activity.window.decorView, "Try again") }
        assertTrue("a retry, not an empty explore: ${composeTexts(activity.window.decorView)}", retry != null)
        // Drops the unused failures, so the retry's load reaches the seeded community.
        backend.forgetAnswers()

        retry!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { "• Saint Anne" in composeTexts(activity.window.decorView) }
        // Both must hold: the church is selected and the retry is gone.
        assertTrue("the church after the retry: ${composeTexts(activity.window.decorView)}", "• Saint Anne" in composeTexts(activity.window.decorView) && "Try again" !in composeTexts(activity.window.decorView))
    }

    /**
     * found keeps the last value find returned, so a null result means the wait ended without a
     * match, and the callers' !! then throws.
     */
    private fun <T> waitFor(find: () -> T?): T? {
        var found: T? = null
        idleUntil { find().also { found = it } != null }
        return found
    }

    /** The innermost clickable Compose node with a text starting with [text] in it. */
    private fun clickable(view: View, text: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> clickable(laidOut(view).semanticsOwner.unmergedRootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Depth-first with the children checked before the node, so the innermost clickable match
     * wins. Any of the node's texts may start with text, so "Saint Anne" would also match a text
     * that continues after it.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(n).any { it.startsWith(text) } }
}
