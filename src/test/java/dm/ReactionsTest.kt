/*
 * Renders the Reactions composable alone in a plain ComponentActivity and checks what it shows and
 * what its taps report. A three-entry ReactionSummary goes in, and the callbacks record into a
 * list and a counter. nodes walks the unmerged semantics tree under the first ViewRootForTest
 * found among the window's views.
 */
package dm

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.ReactionCount
import app.hallow.android.models.community.ReactionSummary
import dm.thread.components.Reactions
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
class ReactionsTest {

    // A message's reactions in the thread: the first reaction shows its emoji and count, a tap on
    // it reports the reaction and whether the user had made it (so the thread removes it), and the
    // overflow pill opens all reactions. Reactions nobody made are left out.
    @Test
    fun tappingAPillReportsTheReactionAndTheUsersOwnChoice() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Holds each tap's reaction together with the flag passed beside it.
        val taps = mutableListOf<Pair<Reaction, Boolean>>()
        var viewAll = 0
        // SAD has a count of 0 and must not appear. LOVE, with a count of 2, is marked as the
        // user's, and PRAY has 3.
        val summary = ReactionSummary(
            listOf(
                ReactionCount(Reaction.SAD, 0, false),
                ReactionCount(Reaction.LOVE, 2, true),
                ReactionCount(Reaction.PRAY, 3, false),
            )
        )
        activity.setContent {
            ProvideTheme(darkMode = false) {
                Reactions(summary, bordered = false, onReactionClick = { r, mine -> taps += r to mine }, onViewAllReactionsClick = { viewAll++ })
            }
        }
        // Idling the main looper lets the content compose before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val all = nodes(activity)
        // The first two texts in pre-order must be LOVE's string and its count. The zero-count
        // SAD, though listed first, must not come before them.
        assertEquals(listOf(Reaction.LOVE.stringValue, "2"), all.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.take(2))

        // The asserts below rely on this order: the first clickable is LOVE's pill and the second
        // is the overflow pill.
        val clickable = all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable[0].config[SemanticsActions.OnClick].action!!.invoke()
        clickable[1].config[SemanticsActions.OnClick].action!!.invoke()
        // One tap, LOVE, reported with true because the summary marks it as the user's.
        assertEquals(listOf(Reaction.LOVE to true), taps)
        assertEquals(1, viewAll)
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // The !! fails the test if no Compose root is found.
        return walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Depth-first: a view that is a ViewRootForTest is returned as it is. Otherwise its children
     * are searched in order and the first hit wins, with null if there is none.
     */
    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) } }
}
