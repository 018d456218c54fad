package colors

import android.graphics.Color

object ColorHelper {
    /** A colour is dark when its darkness (1 - perceived brightness) reaches [threshold]. */
    fun isDark(color: Int, threshold: Double): Boolean {
        val brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return 1 - brightness >= threshold
    }
}
