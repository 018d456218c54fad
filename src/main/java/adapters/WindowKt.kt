/*
 * Sets how a Window resizes for the keyboard and sets system bar colors and icon contrast,
 * branching on platform level through SdkVersion. On Android R and later it uses
 * setDecorFitsSystemWindows and WindowInsetsControllerCompat. Earlier versions use soft input
 * modes and systemUiVisibility flags. setTransparentSystemBars and setSystemBarsColor both set the
 * status bar color and then the light-icon settings for both bars.
 */
package adapters

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowInsetsControllerCompat

fun Window.setAdjustResize() {
    if (SdkVersion.isAtLeastR()) {
        setDecorFitsSystemWindows(true)
    } else {
        @Suppress("DEPRECATION") // for backwards compatibility
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

fun Window.setTransparentSystemBars(hasLightStatusBar: Boolean) {
    if (SdkVersion.isAtLeastR()) {
        setDecorFitsSystemWindows(false)
    }

    statusBarColor = Color.TRANSPARENT

    setLightStatusBar(hasLightStatusBar)
    setLightNavigationBar()
}

fun Window.setAdjustPan() {
    if (SdkVersion.isAtLeastR()) {
        setDecorFitsSystemWindows(false)
    } else {
        @Suppress("DEPRECATION") // for backwards compatibility
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}

fun Window.setSystemBarsColor(color: Int) {
    if (SdkVersion.isAtLeastR()) {
        setDecorFitsSystemWindows(true)
    }

    statusBarColor = color

    setLightStatusBar(color.isDark())
    setLightNavigationBar()
}

/**
 * The default reads the navigation bar color at call time.
 */
fun Window.setLightNavigationBar(
    hasLightNavigationBar: Boolean = navigationBarColor.isDark(),
) {
    if (SdkVersion.isAtLeastR()) {
        WindowInsetsControllerCompat(this, decorView).setAppearanceLightNavigationBars(hasLightNavigationBar)
    } else if (SdkVersion.isAtLeastO()) {
        // Only the one light flag bit is set or cleared; all other visibility flags are kept.
        decorView.systemUiVisibility =
            if (hasLightNavigationBar) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
            }
    }
}

fun Window.setLightStatusBar(hasLightStatusBar: Boolean) {
    if (SdkVersion.isAtLeastR()) {
        WindowInsetsControllerCompat(this, decorView)
            .setAppearanceLightStatusBars(hasLightStatusBar)
    } else {
        decorView.systemUiVisibility =
            if (hasLightStatusBar) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }
    }
}
