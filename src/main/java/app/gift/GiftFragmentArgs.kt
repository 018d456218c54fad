/*
 * Holds the gift screen's single navigation argument and rebuilds it from a Bundle. fromSettings
 * defaults to false when the key is absent.
 */
package app.gift

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftFragmentArgs(
    val fromSettings: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftFragmentArgs {
            bundle.setClassLoader(GiftFragmentArgs::class.java.classLoader)
            return GiftFragmentArgs(
                fromSettings = if (bundle.containsKey("fromSettings")) {
                    bundle.getBoolean("fromSettings")
                } else {
                    false
                }
            )
        }
    }
}
