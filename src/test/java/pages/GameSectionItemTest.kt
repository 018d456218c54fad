package pages

import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboardFragment
import app.hallow.android.ui.GameDialog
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
import start.nodeTexts
import start.nodes
import start.roots
import start.signInWithEmail
import java.time.LocalDate
import java.time.OffsetDateTime

/** The home tab draws the backend's game sections as game cards: the day's word game opens in the game dialog; a finished trivia shows the week's leaderboard, which opens the friends' leaderboard. */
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
        // Available from now until a day later, so the game is open while the test runs.
        val now = OffsetDateTime.now()
        val image = backend.url() + "images/the-word.png"
        // UNSTARTED with an empty summary: no guesses have been made, so the card offers Play.
        val game = mapOf("id" to 4, "available_at" to now.toString(), "ends_at" to now.plusDays(1).toString(), "player_count" to 1200,
            "state" to "UNSTARTED", "images" to mapOf("small" to image, "medium" to image, "large" to image, "color_hex" to "#2A9D8F"),
            "word" to "GRACE", "explanation" to "A gift freely given.",
            "summary" to mapOf("streak" to 0, "longest_streak" to 0, "win_percentage" to 0, "guesses" to emptyList<Any>(), "matrix" to emptyList<Any>()))
        // The word game is wrapped under a "game" key in the item's reference.
        backend.homeSections += mapOf("id" to 7, "type" to "grid", "item_type" to "the_word", "title" to "Daily games",
            "items" to listOf(mapOf("id" to 1, "reference_type" to "the_word", "reference" to mapOf("game" to game))),
            "cohorts" to emptyList<Any>())
        signInWithEmail("games@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val texts = { composeTexts(activity.window.decorView) }
        idleUntil { "Daily games" in texts() && "Play" in texts() }
        assertTrue("the game card with its title and play button in ${texts()}", "The word title" in texts() && "Play" in texts())

        // Flattens the nodes of every root and takes the first clickable one whose texts include
        // the card title.
        val card = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && "The word title" in nodeTexts(it) }
        card.config[SemanticsActions.OnClick].action!!.invoke()
        val home = activity.currentScene()!!
        // A lambda, since the dialog is added to the home scene's child fragments only after the
        // click.
        val dialog = { home.childFragmentManager.fragments.filterIsInstance<GameDialog>().firstOrNull() }
        assertTrue("the game dialog opens", idleUntil { dialog()?.view != null })
        // The Robolectric shadow of the dialog's WebView records the last URL it was asked to
        // load.
        val page = shadowOf(dialog()!!.requireView().findViewById<WebView>(app.hallow.android.R.id.webView))
        // trimEnd drops the API URL's trailing slash, so a base ending in "/" yields
        // "<base>/the-word?source=" and not a double slash; only the prefix is checked, so any
        // source value passes.
        assertTrue("the word game's page: ${page.lastLoadedUrl}", page.lastLoadedUrl.startsWith(AppConfig.apiUrl.trimEnd('/') + "/the-word?source="))
    }

    @Test
    fun wordGameThatEndedUnplayedShowsItWasNotSolved() {
        AppConfig.apiUrl = backend.start()
        val now = OffsetDateTime.now()
        val image = backend.url() + "images/the-word.png"
        // The window ran from a day ago until now, and the state is FINISHED with no guesses
        // recorded.
        val game = mapOf("id" to 5, "available_at" to now.minusDays(1).toString(), "ends_at" to now.toString(), "player_count" to 1200,
            "state" to "FINISHED", "images" to mapOf("small" to image, "medium" to image, "large" to image, "color_hex" to "#2A9D8F"),
            "word" to "GRACE", "explanation" to "A gift freely given.",
            "summary" to mapOf("streak" to 0, "longest_streak" to 0, "win_percentage" to 0, "guesses" to emptyList<Any>(), "matrix" to emptyList<Any>()))
        backend.homeSections += mapOf("id" to 9, "type" to "grid", "item_type" to "the_word", "title" to "Daily games",
            "items" to listOf(mapOf("id" to 3, "reference_type" to "the_word", "reference" to mapOf("game" to game))),
            "cohorts" to emptyList<Any>())
        signInWithEmail("unplayed@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val texts = { composeTexts(activity.window.decorView) }
        // No guess was made before the game ended: the card reads as not solved.
        assertTrue("the unsolved game's result in ${texts()}", idleUntil { "Not quite. Try again tomorrow!" in texts() })
    }

    @Test
    fun finishedCategoriesGameClaimsNoExtraGuessesForFourGuesses() {
        AppConfig.apiUrl = backend.start()
        val now = OffsetDateTime.now()
        val image = backend.url() + "images/categories.png"
        // Unlike the word game, the categories game map carries no state; the state travels beside
        // it under the reference's "state" key.
        val game = mapOf("id" to 6, "available_at" to now.toString(), "ends_at" to now.plusDays(1).toString(), "player_count" to 300,
            "images" to mapOf("small" to image, "medium" to image, "large" to image, "color_hex" to "#CC4928"), "is_in_routine" to false)
        // Won in four guesses: each guess row holds the four words picked, all of one group.
        val matrix = listOf("easy" to "#FFE8C0", "medium" to "#B9CE5B", "hard" to "#67C2F1", "extra_hard" to "#7B1219")
            .map { (difficulty, color) -> List(4) { mapOf("difficulty" to difficulty, "difficulty_color_hex" to color) } }
        val state = mapOf("state" to "FINISHED", "summary" to mapOf("won" to true, "streak" to 2, "longest_streak" to 3, "win_percentage" to 80, "matrix" to matrix))
        backend.homeSections += mapOf("id" to 10, "type" to "grid", "item_type" to "games", "title" to "Daily games",
            "items" to listOf(mapOf("id" to 4, "reference_type" to "categories_game", "reference" to mapOf("game" to game, "state" to state))),
            "cohorts" to emptyList<Any>())
        signInWithEmail("categories@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val texts = { composeTexts(activity.window.decorView) }
        assertTrue("the finished game's result in ${texts()}", idleUntil { "Games categories successful description" in texts() })
        // All four guesses are drawn, so no caption counts guesses past the grid.
        assertTrue("no extra guesses claimed in ${texts()}", texts().none { it.startsWith("Games categories dynamic guesses") })
    }

    @Test
    fun finishedTriviaShowsTheRankedLeaderboard() {
        AppConfig.apiUrl = backend.start()
        val now = OffsetDateTime.now()
        val image = backend.url() + "images/trivia.png"
        // Three questions, each with a single correct answer of id q*10 that the user chose in 9
        // s; for example question 2 has answer 20, so every answer is right.
        val game = mapOf("id" to 3, "available_at" to now.toString(), "ends_at" to now.plusDays(1).toString(), "player_count" to 40, "state" to "FINISHED",
            "images" to mapOf("small" to image, "medium" to image, "large" to image, "color_hex" to "#2A9D8F"),
            "summary" to mapOf("total_seconds_elapsed" to 40, "streak" to 2, "longest_streak" to 4), "image_url" to image,
            "questions" to (1..3).map { q -> mapOf("id" to q, "answers" to listOf(mapOf("id" to q * 10, "correct" to true)), "user_answer" to mapOf("answer_id" to q * 10, "seconds_elapsed" to 9)) })
        // Local builder for one leaderboard entry; relationship_state marks friends versus the
        // user's own "self" row.
        fun score(id: Int, name: String, lastName: String, state: String, points: Int) = mapOf("score" to points, "user" to mapOf("id" to id, "name" to name,
            "last_name" to lastName, "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to state))
        // The week runs from today to six days on, seven days in all.
        val week = LocalDate.now()
        // Equal scores share a rank; the next score takes its place in the list as its rank.
        val leaderboard = mapOf("start_date" to week.toString(), "end_date" to week.plusDays(6).toString(), "has_friends" to true,
            "scores" to listOf(score(902, "Joseph", "Marsh", "friends", 9), score(903, "Mary", "Lane", "friends", 9), score(1, "Me", "", "self", 7)))
        backend.homeSections += mapOf("id" to 8, "type" to "grid", "item_type" to "trivia_leaderboard", "title" to "This week's trivia",
            "items" to listOf(mapOf("id" to 2, "reference_type" to "trivia_leaderboard", "reference" to mapOf("game" to game, "leaderboard" to leaderboard))),
            "cohorts" to emptyList<Any>())
        backend.addTriviaScore(902, "Joseph", 9)
        signInWithEmail("trivia@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val texts = { composeTexts(activity.window.decorView) }
        // The leaderboard rows are drawn once Mary's name appears.
        idleUntil { "Mary Lane" in texts() }
        assertTrue("the finished game's score in ${texts()}", "Your score" in texts())

        // Takes the last clickable node holding Mary's name across all roots, which the test then
        // treats as the leaderboard list.
        val list = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && "Mary Lane" in nodeTexts(it) }
        val rows = nodeTexts(list)
        // Each row reads its rank, a hidden width keeper, the name and the points.
        assertEquals(listOf("1", "1", "3"), listOf("Joseph Marsh", "Mary Lane", "You").map { rows[rows.indexOf(it) - 2] })
        assertTrue("points in $rows", "7 points" in rows)
        list.config[SemanticsActions.OnClick].action!!.invoke()
        // Clicking the list must make the friends' leaderboard scene current within idleUntil's
        // wait.
        assertTrue("opens the friends' leaderboard", idleUntil { activity.currentScene() is TriviaLeaderboardFragment })
    }
}
