/*
 * Composes BibleErrorContent under ProvideTheme in a plain ComponentActivity with its own
 * Recomposer and reads the result through the semantics tree. One mutable showRetry state drives
 * both cases: flipping it and idling the looper recomposes the same composition. nodes flattens
 * the unmerged semantics tree from the first ViewRootForTest under the decor view, and texts
 * collects every Text property in that order. The retry is exercised by invoking a node's OnClick
 * action directly.
 */
package bible

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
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
class BibleErrorContentTest {

    // The Bible error screen inside the app's theme: with a retry it offers the retry text and a
    // button that calls back; without, the plain description and no button.
    @Test
    fun showsTheRetryOnlyWhenItsStateAsksForIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val showRetry = mutableStateOf(true)
        var retries = 0
        // The buttons' loading dots animate forever; like a UI test, this composition stops
        // infinite animations so the looper can go idle.
        val context = AndroidUiDispatcher.Main + object : InfiniteAnimationPolicy {
            // Suspending until cancellation keeps an infinite animation from running any frames,
            // so idle() can return.
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        // The recomposer's context carries AndroidUiDispatcher.Main and the animation policy, so
        // recompositions run when the main looper is idled.
        val recomposer = Recomposer(context)
        // runRecomposeAndApplyChanges returns only when the recomposer stops, so it runs in its
        // own launched coroutine.
        CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContent(recomposer) {
            ProvideTheme(darkMode = false) { BibleErrorContent(showRetry = showRetry.value, onRetry = { retries++ }) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // texts follows the tree in pre-order, so title, description and button label must appear
        // in this order.
        assertEquals(
            listOf("Something went wrong", "The Bible could not be loaded. Check your connection and try again.", "Try again"),
            texts(activity),
        )
        // The first node with an OnClick action is taken to be the retry button; invoking it must
        // call onRetry once.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, retries)

        showRetry.value = false
        shadowOf(Looper.getMainLooper()).idle()
        // Without retry, the description is the shorter text and no button label is listed.
        assertEquals(listOf("Something went wrong", "The Bible could not be loaded."), texts(activity))
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Pre-order: each node comes before its children.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: ComponentActivity): List<String> =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /**
     * Returns the view itself if it is a ViewRootForTest. Otherwise it searches the children
     * depth-first and returns the first root found, or null.
     */
    private fun findRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) } }
}
