/*
 * Captures an activity's screen as an image and as text. capture lays out the window's decor view
 * if it has no size yet, draws it into an ARGB bitmap saved as screen.png, and walks the visible
 * view tree collecting text paired with its top coordinate. The two collect overloads hand off
 * from views to Compose semantics at each Compose root, so text from both ends up in one list.
 * That list is sorted by vertical position and written to screen.txt.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/**
 * What the screen of an activity shows: a PNG of its window, drawn by Robolectric's native
 * graphics, and the text on it (TextViews and the text of Compose semantics), top to bottom.
 */
object ScreenCapture {
    fun capture(activity: Activity, outDir: File): List<String> {
        outDir.mkdirs()
        val root = activity.window.decorView
        // When the window was never laid out, the size falls back to 1080 by 1920 pixels.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        // Only an unlaid window is measured, with exact specs so it takes the fallback size; a
        // window that is already laid out is drawn at its own size.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(outDir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val lines = mutableListOf<Pair<Int, String>>()
        collect(root, lines)
        // sortedBy is stable, so texts at the same top keep their tree order; blank texts are
        // dropped after sorting.
        val text = lines.sortedBy { it.first }.map { it.second }.filter { it.isNotBlank() }
        File(outDir, "screen.txt").writeText(
            "activity: ${activity.javaClass.name}\n" + text.joinToString("\n") + "\n"
        )
        return text
    }

    private fun collect(view: View, out: MutableList<Pair<Int, String>>) {
        if (!view.isShown) return
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        when {
            // A Compose root is also a ViewGroup, so after its semantics text is collected, its
            // child views are still walked below.
            view is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            view is TextView -> out += location[1] to view.text.toString()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<Pair<Int, String>>) {
        // Semantics bounds are floats, and truncating them matches the integer view positions from
        // getLocationInWindow.
        val top = node.boundsInWindow.top.toInt()
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += top to it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += top to it.text }
        node.children.forEach { collect(it, out) }
    }
}
