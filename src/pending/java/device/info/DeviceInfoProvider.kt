/*
 * Describes the device as a CodableDeviceInfo: a form-factor label, the Android ID, orientation,
 * OS release, and manufacturer plus model.
 */
package device.info

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.velnelia.paywall.core.identity.model.CodableDeviceInfo
import paywall.DeviceResources

class DeviceInfoProvider(private val context: Context) {
    fun collectDeviceInfo(): CodableDeviceInfo {
        // The mask keeps only the UI mode type bits and drops the night-mode bits, so the
        // comparisons below can match.
        val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
        val deviceModel = when (uiMode) {
            Configuration.UI_MODE_TYPE_CAR -> "Car"
            Configuration.UI_MODE_TYPE_TELEVISION -> "TV"
            Configuration.UI_MODE_TYPE_WATCH -> "Watch"
            else -> {
                // Any other mode type, including normal and desk, is split by the
                // DeviceResources.isTablet boolean resource.
                if (context.resources.getBoolean(DeviceResources.isTablet)) {
                    "Tablet"
                } else {
                    "Phone"
                }
            }
        }

        // Read on each call; it is null when the setting is absent.
        val deviceKey = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        return CodableDeviceInfo(
            deviceKey = deviceKey,
            currentOrientation = context.resources.configuration.orientation,
            operatingSystem = "Android",
            operatingSystemVersion = Build.VERSION.RELEASE,
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            deviceType = deviceModel
        )
    }
}
