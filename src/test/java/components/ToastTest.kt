/*
 * Renders Toast in a bare ComponentActivity with its text held in Compose state. The test reads
 * every text in the unmerged semantics tree, changes the state, and checks that the drawn text is
 * replaced. The plain Application config keeps the test off the application class named in the
 * manifest.
 */
package components

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import theme.ProvideTheme

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastTest {

    @Test
    fun toastDrawsTheTextItsStateGivesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Read inside setContent, so writing it recomposes the toast.
        val text = mutableStateOf("Saved to your library")
        activity.setContent {
            ProvideTheme(darkMode = false) {
                Toast(text = text.value, visible = true)
            }
        }
        // Lets composition and layout run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Saved to your library"), texts(activity))

        // The expected list has just the new text, so the old text must be gone, not kept
        // alongside.
        text.value = "Removed"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Removed"), texts(activity))
    }

    /**
     * Depth-first, each node's texts before its children's, taken from the unmerged tree so no
     * text is folded into a parent. Nodes without a Text property add nothing.
     */
    private fun texts(activity: ComponentActivity): List<String> {
        val root = findRoot(activity.window.decorView)!!
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::walk)
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Returns the first ViewRootForTest found depth-first from the decor view, which is where the
     * Compose content is hosted.
     */
    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) } }
}
