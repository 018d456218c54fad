package content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.welnetor.WelnetorFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import welnetor.WelnetorViewModel
import java.time.Duration

/** The Welnetor link opens the chat; a question typed and sent there is stored and answered, and the streamed answer shows. */
@RunWith(RobolectricTestRunner::class)
class WelnetorScreenTest {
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
    fun questionSentFromTheComposerIsAnswered() {
        AppConfig.apiUrl = backend.start()
        AppConfig.aiUrl = backend.url() + "ai/"
        // The reply holds a newline; the later match needs one node whose text is the whole
        // two-line string.
        backend.aiReply = { "Peace be with you.\nAnd with your spirit." }
        signInWithEmail("welnetor@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink.getWelnetorDeeplink())
        // The "Send" text node need not be clickable itself, so generateSequence walks parent
        // links and takes the first node with an OnClick action; first throws if none has one.
        val send = waitFor { node(activity.window.decorView) { text(it) == "Send" } }?.let { label -> generateSequence(label) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        val scene = activity.currentScene()!!
        assertEquals(WelnetorFragment::class.java, scene.javaClass)

        // The question is written into the message state of the WelnetorViewModel held in the
        // scene's own store, not typed through a semantics node.
        ViewModelProvider(scene)[WelnetorViewModel::class.java].getState().messageText.setTextAndPlaceCursorAtEnd("Greet me")
        send!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertNotNull("the answer shows", waitFor { node(activity.window.decorView) { text(it) == "Peace be with you.\nAnd with your spirit." } })
        // single fails unless exactly one conversation was stored, and that conversation must hold
        // only the user's message.
        assertEquals(listOf("user: Greet me"), backend.welnetorMessages.values.single())
    }

    /**
     * Calls find until it returns non-null or 20 s of real time pass, advancing 100 ms of virtual
     * time and sleeping 50 ms each round; returns null on timeout.
     */
    private fun <T> waitFor(find: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        var found = find()
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            found = find()
        }
        return found
    }

    /**
     * Concatenates every Text entry of the node itself, giving an empty string when it has none.
     */
    private fun text(node: SemanticsNode): String = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

    /** The first Compose node under [view] that [match] accepts, laid out now as a frame would (the choreographer is paused). */
    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? = when (view) {
        is ViewRootForTest -> {
            // Measures with EXACTLY specs at the view's current width and height and lays it out
            // at its current bounds, so its size stays the same.
            view.view.apply { forceLayout(); measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
            // Searches the unmerged tree, so each text element is its own node.
            find(view.semanticsOwner.unmergedRootSemanticsNode, match)
        }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Pre-order: a node is tested before its children, and the first match wins.
     */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.takeIf(match) ?: node.children.firstNotNullOfOrNull { find(it, match) }
}
