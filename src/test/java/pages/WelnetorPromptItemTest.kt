/*
 * Adds a home section of item type welnetor_prompt whose one text item holds the prompt, points
 * the AI URL at the same backend, signs in and builds the main activity with frames paused. The
 * test polls until the prompt text appears twice, then checks for the section title and the "Give
 * it a try" call to action. It finds the clickable node carrying that text across all Compose
 * roots, invokes its click action and waits for WelnetorFragment to become the current scene. The
 * @After method tears down in the same order as the other link tests.
 */
package pages

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.welnetor.WelnetorFragment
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

/** The home tab draws the backend's AI prompt section: its card types out the prompt's text, and a tap opens the AI screen. */
@RunWith(RobolectricTestRunner::class)
class WelnetorPromptItemTest {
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
    fun promptCardShowsItsTextAndOpensTheAiScreen() {
        AppConfig.apiUrl = backend.start()
        // The AI URL is built from the same server, so requests from the AI screen reach this
        // backend under "ai/".
        AppConfig.aiUrl = backend.url() + "ai/"
        val prompt = "Ask me about the saint of the day."
        // homeSections is appended to, so this section joins the home sections the backend already
        // serves.
        backend.homeSections += mapOf("id" to 6, "type" to "grid", "item_type" to "welnetor_prompt", "title" to "Ask a question",
            "items" to listOf(mapOf("id" to 1, "reference_type" to "text", "reference" to mapOf("text" to prompt, "color" to "primary"))),
            "cohorts" to emptyList<Any>())
        signInWithEmail("prompt@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        val texts = { composeTexts(activity.window.decorView) }
        // The card types the text out word by word over the full text, which it lays out unseen to keep its height.
        idleUntil { texts().count { it == prompt } == 2 }
        assertTrue("the section's title in ${texts()}", "Ask a question" in texts())
        assertTrue("the typed-out prompt and its call to try it in ${texts()}", texts().count { it == prompt } == 2 && "Give it a try" in texts())

        // Matching on "Give it a try" as well as a click action keeps other clickable nodes on the
        // home screen from being picked.
        val card = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Give it a try" in nodeTexts(it) }
        card.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the AI screen opens, not ${activity.currentScene()}", idleUntil { activity.currentScene() is WelnetorFragment })
    }
}
