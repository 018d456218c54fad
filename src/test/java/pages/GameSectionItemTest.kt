package pages

import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.ui.GameDialog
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
import start.nodeTexts
import start.nodes
import start.roots
import start.signInWithEmail
import java.time.OffsetDateTime

/** The home tab draws the backend's game section (the day's word game) as a game card; its tap opens the game in the game dialog. */
@RunWith(RobolectricTestRunner::class)
class GameSectionItemTest {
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
    fun gameCardShowsTheGameAndOpensIt() {
        AppConfig.apiUrl = backend.start()
        val now = OffsetDateTime.now()
        val image = backend.url() + "images/the-word.png"
        val game = mapOf("id" to 4, "available_at" to now.toString(), "ends_at" to now.plusDays(1).toString(), "player_count" to 1200,
            "state" to "UNSTARTED", "images" to mapOf("small" to image, "medium" to image, "large" to image, "color_hex" to "#2A9D8F"),
            "word" to "GRACE", "explanation" to "A gift freely given.",
            "summary" to mapOf("streak" to 0, "longest_streak" to 0, "win_percentage" to 0, "guesses" to emptyList<Any>(), "matrix" to emptyList<Any>()))
        backend.homeSections += mapOf("id" to 7, "type" to "grid", "item_type" to "the_word", "title" to "Daily games",
            "items" to listOf(mapOf("id" to 1, "reference_type" to "the_word", "reference" to mapOf("game" to game))),
            "cohorts" to emptyList<Any>())
        signInWithEmail("games@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val texts = { composeTexts(activity.window.decorView) }
        idleUntil { "Daily games" in texts() && "Play" in texts() }
        assertTrue("the game card with its title and play button in ${texts()}", "The word title" in texts() && "Play" in texts())

        val card = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && "The word title" in nodeTexts(it) }
        card.config[SemanticsActions.OnClick].action!!.invoke()
        val home = activity.currentScene()!!
        val dialog = { home.childFragmentManager.fragments.filterIsInstance<GameDialog>().firstOrNull() }
        assertTrue("the game dialog opens", idleUntil { dialog()?.view != null })
        val page = shadowOf(dialog()!!.requireView().findViewById<WebView>(app.hallow.android.R.id.webView))
        assertTrue("the word game's page: ${page.lastLoadedUrl}", page.lastLoadedUrl.startsWith(AppConfig.apiUrl.trimEnd('/') + "/the-word?source="))
    }
}
