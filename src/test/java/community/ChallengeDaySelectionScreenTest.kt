/*
 * Checks the day picker of a community challenge's reflection question under Robolectric. The
 * backend gets three challenge prayers, each with its own prompt, and a community challenge for
 * them. The test opens the question for the first prayer, then taps the node labelled "0" to open
 * the picker. It picks day 2 and expects the question screen back showing day 2's prompt and
 * title. Nodes are found by flattening the Compose semantics under the current scene's view.
 */
package community

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.reflections.ChallengeDaySelectionFragment
import app.hallow.android.scenes.community.reflections.PrayerReflectionQuestionFragment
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
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration
import zenvivia.GlobalReflectionDirections

/** The reflection question's day picker lists the community challenge's days; picking another day brings its question back. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDaySelectionScreenTest {
    /**
     * A separate server per test instance.
     */
    private val backend = BackendStandIn()
    /**
     * Created by setup() only after seeding and sign-in.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun listsTheChallengesDaysAndHandsThePickedOneBack() {
        AppConfig.apiUrl = backend.start()
        // Community 9 gets only its name, status, type and timestamps.
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "parish", "created_at" to "2026-01-01T00:00:00Z",
            "updated_at" to "2026-01-01T00:00:00Z"))
        backend.addCollection(40, "Lent", challenge = true)
        // Prayer i gets id 51 + i and prompt "Question of day i+1", so day 2 is prayer 52 with
        // "Question of day 2".
        listOf("Day 1: Ashes", "Day 2: Fasting", "Day 3: Almsgiving").forEachIndexed { i, title ->
            backend.addPrayer(51 + i, title, collectionId = 40)
            backend.setPrayerPrompt(51 + i, "Question of day ${i + 1}")
        }
        backend.addUserProfile(3, "Ann", "Lee")
        // The returned challenge id goes into the navigation below as a Long.
        val challenge = backend.addCommunityChallenge(9, 40, organizer = 3)
        signInWithEmail("days@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Opens the question for prayer 51 in community 9 within that challenge, so day 1's prompt
        // shows first.
        activity.currentScene()!!.findNavController().navigate(GlobalReflectionDirections.newActionGlobalReflectionQuestion(51, 9, challenge.toLong()))
        // A lambda, so each assertion reads the scene's texts as they are at that moment, or an
        // empty list while it has no view.
        val texts = { activity.currentScene()?.view?.let { composeTexts(it) } ?: emptyList() }
        assertTrue("shows the question: ${texts()}", idleUntil { "Question of day 1" in texts() })
        // Waits for the clickable node holding "0", which the next line taps to open the day
        // picker.
        idleUntil { activity.currentScene()?.view?.let { clickable(it, "0") } != null }

        clickable(activity.currentScene()!!.view!!, "0")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("lists the days: ${texts()}", idleUntil { texts().containsAll(listOf("Day 1: Ashes", "Day 2: Fasting", "Day 3: Almsgiving")) })
        // After the tap the picker itself is the current scene, not a sheet over the question.
        assertEquals(ChallengeDaySelectionFragment::class.java, activity.currentScene()?.javaClass)

        clickable(activity.currentScene()!!.view!!, "Day 2: Fasting")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("back on the question", idleUntil { activity.currentScene() is PrayerReflectionQuestionFragment })
        // Both the second prompt and the picked day's title must show, which proves the pick
        // reached the question screen.
        assertTrue("the picked day's question: ${texts()}", idleUntil { "Question of day 2" in texts() && "Day 2: Fasting" in texts() })
    }

    /** The clickable Compose node that holds [text] (itself or in its children). */
    private fun clickable(view: View, text: String): SemanticsNode? = nodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(node)
    }

    /**
     * Descends ViewGroups to each ViewRootForTest, lays it out and flattens its unmerged semantics
     * tree; other views contribute nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Parent before children, so clickable returns the outermost clickable node that holds the
     * text.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
