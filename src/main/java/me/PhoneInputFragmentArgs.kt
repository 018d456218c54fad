/*
 * Holds the phone input destination's navigation arguments, rebuilt from a Bundle by fromBundle.
 */
package me

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneInputFragmentArgs(
    val phoneNumber: String?,
    val longBoardingExperiment: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneInputFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PhoneInputFragmentArgs::class.java.classLoader
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
            } else {
                __phoneNumber = null
            }
            val __longBoardingExperiment : Boolean
            // Without the key, the experiment flag defaults to false.
            if (bundle.containsKey("longBoardingExperiment")) {
                __longBoardingExperiment = bundle.getBoolean("longBoardingExperiment")
            } else {
                __longBoardingExperiment = false
            }
            return PhoneInputFragmentArgs(__phoneNumber, __longBoardingExperiment)
        }
    }
}
