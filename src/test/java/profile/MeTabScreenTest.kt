/*
 * Opens the Me tab against a backend that holds one account and a page named me. The page's first
 * grid is a streak, and any extra sections passed to openMeTab follow it. Each test then reads
 * texts from the Compose roots, or reaches the prayer progress scene through a card or a deeplink.
 * The tab is chosen through the bottom navigation's selected item, after the first idle has let
 * the start scene settle.
 */
package profile

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import app.journal.ui.MeFragment
import app.prayer.progress.PrayerProgressFragment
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
import start.nodeTexts
import start.nodes
import start.roots
import start.signInWithEmail
import java.time.Duration

/** The Me tab: the signed-in user's name and the ME page's figures from the backend; its progress link opens the prayer activity. */
@RunWith(RobolectricTestRunner::class)
class MeTabScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * Each map is one more section of the page, added after the streak section.
     */
    private fun openMeTab(vararg more: Map<String, Any?>): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        backend.addAccount("maria@example.com", "Maria Lopez")
        // Page 90, named me, starts with one streak grid holding a single streak of 12 days with
        // today complete, which is why the tests expect "12" and "day streak".
        backend.addNamedPage(90, "me", listOf(mapOf("id" to 3, "type" to "grid", "item_type" to "streak", "title" to null, "cohorts" to emptyList<Any>(),
            "items" to listOf(mapOf("id" to 1, "reference_type" to "streak", "reference" to mapOf("day_count" to 12, "text" to "day streak", "is_today_complete" to true))))) + more)
        signInWithEmail("maria@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Switches to the Profile tab by its menu id, and the following idle lets that tab load.
        activity.binding.bottomNavigation.selectedItemId = MainTab.Profile.resId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    @Test
    fun meTabShowsTheUsersNameAndStreak() {
        val activity = openMeTab()
        // All three texts must show: the account's name and the streak's count and label.
        val shown = idleUntil { composeTexts(activity.window.decorView).containsAll(listOf("Maria Lopez", "12", "day streak")) }

        assertEquals(MeFragment::class.java, activity.currentScene()?.javaClass)
        assertTrue("the name and the streak in ${composeTexts(activity.window.decorView)}", shown)
    }

    @Test
    fun aTappedCardOpensItsLink() {
        // The card's deeplink is the full URI of the PROGRESS route; its description and image are
        // empty.
        val card = mapOf("id" to 7, "title" to "See your progress", "description" to "", "image_url" to "", "color_hex" to "#336699",
            "deeplink" to Deeplink(Route.PROGRESS).fullUri.toString())
        // Passed as a second section: a grid of condensed deeplink cards holding this card.
        val activity = openMeTab(mapOf("id" to 4, "type" to "grid", "item_type" to "deeplink_card_condensed", "title" to null, "cohorts" to emptyList<Any>(),
            "items" to listOf(mapOf("id" to 2, "reference_type" to "deeplink_card", "reference" to card))))
        // Waits for the card's title without asserting; if the title never shows, the search below
        // throws.
        idleUntil { "See your progress" in composeTexts(activity.window.decorView) }
        // Collects the unmerged nodes of every Compose root and takes the last clickable node, in
        // root and pre-order order, whose texts hold the title.
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && "See your progress" in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // Passes when the card's PROGRESS link opens PrayerProgressFragment.
        assertTrue("a tap opens the card's link, not ${activity.currentScene()}", idleUntil { activity.currentScene() is PrayerProgressFragment })
    }

    @Test
    fun progressLinkOpensThePrayerActivity() {
        val activity = openMeTab()
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.PROGRESS))
        // The result of idleUntil is not checked; the assertEquals below names the scene on
        // failure.
        idleUntil { activity.currentScene() is PrayerProgressFragment }

        assertEquals(PrayerProgressFragment::class.java, activity.currentScene()?.javaClass)
    }
}
