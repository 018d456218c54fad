package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The text a view tree shows: TextViews and Compose semantics text. */
fun screenTexts(view: View): List<String> = when (view) {
    is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The text of a view tree's TextViews only. */
fun textViewTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textViewTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The Compose semantics text of a view tree, each Compose root laid out first ([laidOut]). */
fun composeTexts(view: View): List<String> = when (view) {
    is ViewRootForTest -> nodeTexts(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays the Compose view out now, as a frame would (the choreographer is paused), so newly composed content has its size. */
fun laidOut(root: ViewRootForTest): ViewRootForTest = root.apply {
    view.forceLayout()
    view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
    view.layout(view.left, view.top, view.right, view.bottom)
}

fun nodeTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { nodeTexts(it) }

/** Advances the main looper (the choreographer is paused) until [found] holds or 20 s pass. */
fun idleUntil(found: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 20_000
    while (!found() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
    return found()
}

/** The Compose roots of every window: the screen's and a sheet's or dialog's, which has a window of its own. */
fun windows(): List<SemanticsNode> = windowViews().flatMap { roots(it) }.map { laidOut(it).semanticsOwner.unmergedRootSemanticsNode }

/** The root view of every window the app has open, oldest first. */
@Suppress("UNCHECKED_CAST")
fun windowViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
    return global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
}

/** The Compose roots in a view tree. */
fun roots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** A semantics node and all the nodes under it. */
fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
