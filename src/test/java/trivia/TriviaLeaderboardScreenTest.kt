package trivia

import start.composeTexts
import start.laidOut
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.Images
import app.hallow.android.models.games.GameState
import app.hallow.android.models.games.TriviaData
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboardFragment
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
import start.signInWithEmail
import java.time.Duration
import java.time.ZonedDateTime
import zenvivia.TriviaLeaderboardDirections

/** The trivia leaderboard opens by its global action and ranks the friends' scores of the week from the backend; equal scores share a rank. */
@RunWith(RobolectricTestRunner::class)
class TriviaLeaderboardScreenTest {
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
    fun leaderboardRanksFriendsScores() {
        AppConfig.apiUrl = backend.start()
        backend.addTriviaScore(901, "Maria", 7)
        backend.addTriviaScore(902, "Joseph", 9)
        backend.addTriviaScore(903, "Anne", 7)
        signInWithEmail("trivia@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The game is built locally and passed only as the navigation argument; the names and
        // points checked below are the backend's seeded scores.
        val game = TriviaData(1L, ZonedDateTime.now(), ZonedDateTime.now().plusHours(5), 10, GameState.UNSTARTED,
            Images.fromCollectionId(1), TriviaData.TriviaSummary(0, 0, 0), emptyList(), "")
        activity.currentScene()!!.findNavController().navigate(TriviaLeaderboardDirections.create(game))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(TriviaLeaderboardFragment::class.java, activity.currentScene()?.javaClass)

        // Polls for up to 20 seconds: each round advances the main looper by 100 ms of fake time,
        // then sleeps 50 ms of real time so that work off the main thread, such as the backend's
        // reply, can progress.
        val end = System.currentTimeMillis() + 20_000
        // Anne is the last ranked row expected, so her name showing means the list has arrived.
        while (!composeTexts(activity.window.decorView).contains("Anne") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val texts = composeTexts(activity.window.decorView)
        // Everything before the first text equal to 1 is heading; with three scores the rows are
        // nine texts, a rank, a name and the points for each.
        val rows = texts.dropWhile { it != "1" }
        assertEquals("ranked rows: $texts", listOf("1", "Joseph", "9 points", "2", "Maria", "7 points", "2", "Anne", "7 points"), rows.take(9))
        assertTrue("then the share prompt", rows.drop(9).firstOrNull()?.startsWith("Join the community") == true)
    }

    /** Lays the Compose view out now, as a frame would (the choreographer is paused), so newly composed content has its size. */
}
