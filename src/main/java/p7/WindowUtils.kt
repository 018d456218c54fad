package p7

import android.view.Window
import androidx.core.view.WindowCompat

/** Draws the window edge to edge behind the system bars, and back. */
object WindowUtils {
    @JvmStatic
    fun applyStyle(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, false)

    @JvmStatic
    fun clearStyle(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, true)
}
