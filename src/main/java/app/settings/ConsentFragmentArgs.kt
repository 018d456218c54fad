/*
 * Rebuilds the consent screen's optional integer-array argument from a navigation Bundle. Unlike
 * required arguments, a missing key yields null instead of an exception.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConsentFragmentArgs(
    val consentLevels: IntArray?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsentFragmentArgs {

            // Set before reading so the bundle unparcels with this app's class loader.
            bundle.setClassLoader(ConsentFragmentArgs::class.java.classLoader)
            val __consentLevels : IntArray?
            if (bundle.containsKey("consentLevels")) {
                __consentLevels = bundle.getIntArray("consentLevels")
            }
            else {
                __consentLevels = null
            }
            return ConsentFragmentArgs(__consentLevels)
        }
    }
}
