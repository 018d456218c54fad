package community

import start.composeTexts
import start.idleUntil
import android.os.Looper
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.reflections.PrayerReflectionQuestionFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration
import zenvivia.GlobalReflectionDirections

/** A challenge session's global action opens the prayer's reflection question with the reflections shared with that community only. */
@RunWith(RobolectricTestRunner::class)
class ReflectionQuestionScreenTest {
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
    fun showsTheQuestionAndTheCommunitysReflections() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(52, "Day 3: Gratitude")
        backend.setPrayerPrompt(52, "What are you grateful for today?")
        // One author map serves both responses, so author data cannot be what separates them; only
        // the community lists differ.
        val ann = mapOf("id" to 3, "name" to "Ann", "last_name" to "Lee", "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "friends")
        // The community id list decides where the response is shared. 9 matches the community
        // passed to the action below.
        backend.addPromptResponse(52, listOf(9), ann, "My family's health")
        backend.addPromptResponse(52, listOf(10), ann, "Shared elsewhere")
        signInWithEmail("reflect@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Prayer 52 and community 9 match the seeded data.
        activity.currentScene()!!.findNavController().navigate(GlobalReflectionDirections.newActionGlobalReflectionQuestion(52, 9, 77L))

        // Re-reads the current scene on each call and yields an empty list while there is no view
        // yet, so it can be polled.
        val texts = { activity.currentScene()?.view?.let { composeTexts(it) } ?: emptyList() }
        assertTrue("shows the reflection: ${texts()}", idleUntil { "My family's health" in texts() })
        assertEquals(PrayerReflectionQuestionFragment::class.java, activity.currentScene()?.javaClass)
        // The prompt may arrive separately from the responses, hence a second wait before
        // asserting it.
        idleUntil { "What are you grateful for today?" in texts() }
        assertTrue("shows the question: ${texts()}", "What are you grateful for today?" in texts())
        // Checked after both texts have appeared, so the absence cannot come from the list still
        // loading.
        assertFalse("only this community's reflections: ${texts()}", "Shared elsewhere" in texts())
    }
}
