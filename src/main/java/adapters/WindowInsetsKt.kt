/*
 * Converts platform and compat window insets into a Rect of left, top, right and bottom offsets.
 * From API 30 the Rect combines system bars with the keyboard; below that it uses the deprecated
 * system-window inset getters.
 */
package adapters

import android.graphics.Rect
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

fun WindowInsets.toRect(): Rect =
    if (SdkVersion.isAtLeastR()) {
        // With the two types combined, each side takes the larger of the system-bar and IME
        // insets, so the bottom grows while the keyboard is shown.
        val insets = getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.ime())
        Rect(insets.left, insets.top, insets.right, insets.bottom)
    } else {
        @Suppress("DEPRECATION")
        Rect(systemWindowInsetLeft, systemWindowInsetTop, systemWindowInsetRight, systemWindowInsetBottom)
    }

fun WindowInsetsCompat.toRect(): Rect =
    if (SdkVersion.isAtLeastR()) {
        val insets = getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        Rect(insets.left, insets.top, insets.right, insets.bottom)
    } else {
        Rect(systemWindowInsetLeft, systemWindowInsetTop, systemWindowInsetRight, systemWindowInsetBottom)
    }
