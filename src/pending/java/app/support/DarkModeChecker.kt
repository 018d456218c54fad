/*
 * Decides whether dark theme applies by checking, in order, the UiMode returned by
 * HeliumApi.c().i(), AppCompat's default night mode, and the Context's own configuration.
 * currentUiModeValue turns the first two into a Configuration night constant, or null when neither
 * gives a firm answer, and isDarkMode falls back to the configuration only for that null.
 */
package app.support

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.velnelia.paywall.core.HeliumApi
import paywall.UiMode

object DarkModeChecker {
    fun isDarkMode(context: Context): Boolean {
        val currentUiModeValue = currentUiModeValue()
        return if (currentUiModeValue == Configuration.UI_MODE_NIGHT_YES) {
            true
        } else if (currentUiModeValue == Configuration.UI_MODE_NIGHT_NO) {
            false
        } else {
            // Masking with UI_MODE_NIGHT_MASK compares only the night bits, so other uiMode flags
            // such as the device type don't affect the result.
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }

    fun currentUiModeValue(): Int? {
        val uiMode = HeliumApi.c().i()

        return when (uiMode) {
            UiMode.DARK -> Configuration.UI_MODE_NIGHT_YES
            UiMode.LIGHT -> Configuration.UI_MODE_NIGHT_NO
            // For SYSTEM, any AppCompat mode other than explicit yes or no, for example
            // follow-system or unspecified, yields null.
            UiMode.SYSTEM -> when (AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
                AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
                else -> null
            }
        }
    }
}
