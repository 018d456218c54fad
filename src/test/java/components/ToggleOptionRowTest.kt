/*
 * Renders toggleOptionRow with its checked value held in Compose state and written only by its
 * onStateChange callback. The test fires the first click action in the semantics tree and then
 * checks two things: that the callback set the state to true and that the switch's toggleable
 * state shows On after recomposition.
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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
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
class ToggleOptionRowTest {

    @Test
    fun tappingTheRowReportsTheNewStateAndTheSwitchFollows() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The row does not hold its own checked state; the switch shows whatever value is passed
        // in here.
        val checked = mutableStateOf(false)
        activity.setContent {
            ProvideTheme(darkMode = false) {
                toggleOptionRow(text = "Option 3", checked = checked.value, onStateChange = { checked.value = it },
                    iconResourceId = ColorTokens.checkedIconRes)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one node carries a toggleable state, and it starts Off.
        assertEquals(listOf(ToggleableState.Off), switchStates(activity))

        // The walk is preorder from the root, so this is the outermost clickable node, taken to be
        // the row rather than the switch inside it.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, checked.value)
        // On only after the callback's write is recomposed, which shows that the switch follows
        // the state passed in.
        assertEquals(listOf(ToggleableState.On), switchStates(activity))
    }

    /**
     * Keeps only nodes that have a toggleable state, in tree order.
     */
    private fun switchStates(activity: ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Preorder: the node itself, then all its descendants, root included.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) } }
}
