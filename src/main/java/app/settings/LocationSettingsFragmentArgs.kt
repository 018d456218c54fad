/*
 * Reads the location settings screen's one navigation argument from a Bundle. When "asBottomSheet"
 * is absent, fromBundle falls back to false rather than throwing.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class LocationSettingsFragmentArgs(
    val asBottomSheet: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationSettingsFragmentArgs {
            bundle.classLoader = LocationSettingsFragmentArgs::class.java.classLoader
            return LocationSettingsFragmentArgs(
                if (bundle.containsKey("asBottomSheet")) bundle.getBoolean("asBottomSheet") else false
            )
        }
    }
}
