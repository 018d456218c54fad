/*
 * Captures the screen's size, density, brightness and dark-mode state as a CodableScreenInfo.
 */
package device.info

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import com.velnelia.paywall.core.identity.model.CodableScreenInfo
import util.MathKt

class ScreenInfoProvider(private val context: Context) {
    fun collectScreenInfo(): CodableScreenInfo {
        val displayMetrics = context.resources.displayMetrics
        val configuration = context.resources.configuration

        // The stored setting is divided by 255, so 255 gives 1.0; if the setting is missing, the
        // -1 default gives a negative value.
        val brightness = Settings.System.getFloat(
            context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1f
        ) / 255f

        // Taking the min and max gives the same width and height in either orientation: 2400x1080
        // in landscape gives width 1080 and height 2400.
        val widthPixels = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val heightPixels = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)

        // Points divide pixels by this density and truncate: 1080 px at 2.75 gives 392.
        val scale = displayMetrics.density

        return CodableScreenInfo(
            brightness = brightness,
            width = widthPixels,
            height = heightPixels,
            scale = scale,
            widthPoints = (widthPixels / scale).toInt(),
            heightPoints = (heightPixels / scale).toInt(),
            scaleInt = MathKt.roundedDensity(scale),
            isDarkMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        )
    }
}
