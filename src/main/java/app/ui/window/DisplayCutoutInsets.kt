/*
 * Exposes the four safe-inset distances of a DisplayCutout as plain Int getters, each read
 * straight from the cutout.
 */
package app.ui.window

import android.view.DisplayCutout

internal object DisplayCutoutInsets {
    fun leftInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetLeft

    fun topInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetTop

    fun rightInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetRight

    fun bottomInset(displayCutout: DisplayCutout): Int = displayCutout.safeInsetBottom
}
