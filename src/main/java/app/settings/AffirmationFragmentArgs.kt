/*
 * Rebuilds the three string arguments of the affirmation screen from a navigation Bundle. It
 * rejects any bundle that lacks one of the three keys.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class AffirmationFragmentArgs(
    val affirmation: String?,
    val quotePrimer: String?,
    val quote: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AffirmationFragmentArgs {

            // The class loader is set before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(AffirmationFragmentArgs::class.java.classLoader)
            // Only key presence is checked. A key stored with a null value passes and yields null,
            // whereas an absent key throws.
            val __affirmation : String? = if (bundle.containsKey("affirmation")) {
                bundle.getString("affirmation")
            }
            else {
                throw IllegalArgumentException("Required argument \"affirmation\" is missing and does not have an android:defaultValue")
            }
            val __quotePrimer : String?
            if (bundle.containsKey("quotePrimer")) {
                __quotePrimer = bundle.getString("quotePrimer")
            }
            else {
                throw IllegalArgumentException("Required argument \"quotePrimer\" is missing and does not have an android:defaultValue")
            }
            val __quote : String?
            if (bundle.containsKey("quote")) {
                __quote = bundle.getString("quote")
            }
            else {
                throw IllegalArgumentException("Required argument \"quote\" is missing and does not have an android:defaultValue")
            }
            return AffirmationFragmentArgs(__affirmation, __quotePrimer, __quote)
        }
    }
}
