/*
 * Rebuilds the phone code input screen's arguments from a navigation Bundle. It follows the same
 * rules as the email-based screens, with phone in place of email: isNew and phone must be present,
 * and phone must not be null, or IllegalArgumentException is thrown. longBoardingExperiment
 * defaults to false when the key is missing.
 */
package me

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneCodeInputFragmentArgs(
    val isNew: Boolean,
    val phone: String,
    val longBoardingExperiment: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneCodeInputFragmentArgs {
            bundle.setClassLoader(PhoneCodeInputFragmentArgs::class.java.getClassLoader())
            val __isNew : Boolean
            if (bundle.containsKey("isNew")) {
                __isNew = bundle.getBoolean("isNew")
            } else {
                throw IllegalArgumentException("Required argument \"isNew\" is missing and does not have an android:defaultValue")
            }
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                // A key that is present but holds null is rejected here, separately from a missing
                // key.
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            // Only this argument has a default, so a bundle lacking it still builds successfully.
            var longBoardingExperiment = if (bundle.containsKey("longBoardingExperiment")) bundle.getBoolean("longBoardingExperiment") else false
            return PhoneCodeInputFragmentArgs(__isNew, __phone, longBoardingExperiment)
        }
    }
}
