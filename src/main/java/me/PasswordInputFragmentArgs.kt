/*
 * Rebuilds the password input screen's arguments from a navigation Bundle. isNew and email are
 * required: a missing key, or a null email, throws IllegalArgumentException before any object is
 * built. longBoardingExperiment is optional and falls back to false. For example, a bundle with
 * only isNew=true and email set yields longBoardingExperiment = false.
 */
package me

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordInputFragmentArgs(
    val isNew: Boolean,
    val email: String,
    val longBoardingExperiment: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordInputFragmentArgs {
            bundle.setClassLoader(PasswordInputFragmentArgs::class.java.getClassLoader())
            val __isNew : Boolean
            if (bundle.containsKey("isNew")) {
                __isNew = bundle.getBoolean("isNew")
            } else {
                throw IllegalArgumentException("Required argument \"isNew\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // Past this check __email smart-casts to the non-null String the constructor
                // needs.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            // Read last, so a failure on a required argument above throws before this optional one
            // is ever read.
            var longBoardingExperiment = if (bundle.containsKey("longBoardingExperiment")) bundle.getBoolean("longBoardingExperiment") else false
            return PasswordInputFragmentArgs(__isNew, __email, longBoardingExperiment)
        }
    }
}
