/*
 * Reads the ToS screen's navigation arguments out of a Bundle. fromBundle delegates to parse,
 * which requires audioId and fromPlayer and treats colorHex as optional.
 */
package app.player

import android.os.Bundle
import androidx.navigation.NavArgs

data class TosFragmentArgs(val audioId: Long, val fromPlayer: Boolean, val colorHex: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TosFragmentArgs = parse(bundle)

        fun parse(bundle: Bundle): TosFragmentArgs {
            // Set before any reads so that values in the bundle resolve against this class's
            // loader.
            bundle.classLoader = TosFragmentArgs::class.java.classLoader

            // A missing key throws instead of defaulting to 0, because a primitive read cannot
            // tell an absent key from a stored zero.
            val audioId: Long = if (bundle.containsKey("audioId")) {
                bundle.getLong("audioId")
            } else {
                throw IllegalArgumentException("Required argument \"audioId\" is missing and does not have an android:defaultValue")
            }

            val fromPlayer: Boolean = if (bundle.containsKey("fromPlayer")) {
                bundle.getBoolean("fromPlayer")
            } else {
                throw IllegalArgumentException("Required argument \"fromPlayer\" is missing and does not have an android:defaultValue")
            }

            // Stays null both when the key is absent and when it is stored as null.
            val colorHex: String? = if (bundle.containsKey("colorHex")) {
                bundle.getString("colorHex")
            } else null

            return TosFragmentArgs(audioId, fromPlayer, colorHex)
        }
    }
}
