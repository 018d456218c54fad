/*
 * Holds the email input screen's arguments and rebuilds them from a navigation Bundle. Both are
 * optional: a missing email becomes null, and a missing longBoardingExperiment becomes false.
 */
package me

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailInputFragmentArgs(
    val email: String?,
    val longBoardingExperiment: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailInputFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel its
            // contents.
            bundle.setClassLoader(EmailInputFragmentArgs::class.java.getClassLoader())
            var __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            var longBoardingExperiment = if (bundle.containsKey("longBoardingExperiment")) bundle.getBoolean("longBoardingExperiment") else false
            return EmailInputFragmentArgs(__email, longBoardingExperiment)
        }
    }
}
