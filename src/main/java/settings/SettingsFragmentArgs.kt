package settings

import android.os.Bundle
import androidx.navigation.NavArgs
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.SettingsCommand

/**
 * The settings screen's arguments, as the global settings action (zenvivia.SettingsDirections)
 * writes them: "settingsCommand" (NONE when absent) and "deeplink" (null when absent).
 */
data class SettingsFragmentArgs(val command: SettingsCommand = SettingsCommand.NONE, val deeplink: Deeplink? = null) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
            return SettingsFragmentArgs(
                bundle.getSerializable("settingsCommand") as? SettingsCommand ?: SettingsCommand.NONE,
                bundle.getParcelable("deeplink"),
            )
        }
    }
}
