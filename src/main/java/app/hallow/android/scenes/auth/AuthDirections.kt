/*
 * Builds the navigation actions that leave the launch screen for email input, phone input or
 * consent. Each factory in the companion wraps its values in a private data class. That class
 * supplies the action's resource id and packs the values into a Bundle under fixed string keys.
 * The keys are the argument names the destination reads, so a rename must match on both sides.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

abstract class AuthDirections {

    companion object AuthFactory {

        /**
         * Both parameters have defaults, so a caller may pass nothing; a null email is still
         * written to the Bundle as a null entry under "email".
         */
        fun launchToEmailInput(email: String? = null, longBoardingExperiment: Boolean = false): NavDirections =
            ActionLaunchToEmailInput(email, longBoardingExperiment)

        fun launchToPhoneInput(phoneNumber: String? = null, longBoardingExperiment: Boolean = false): NavDirections =
            ActionLaunchToPhoneInput(phoneNumber, longBoardingExperiment)

        /**
         * consentLevels may be null, and putIntArray then stores a null value under
         * "consentLevels" rather than leaving the key out.
         */
        fun launchToConsent(consentLevels: IntArray?): NavDirections =
            ActionLaunchToConsent(consentLevels)
    }

    private data class ActionLaunchToEmailInput(
        val email: String?,
        val longBoardingExperiment: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_launch_to_email_input

        /**
         * A getter rather than a stored property, so every read builds a new Bundle from the
         * current values and callers never share one.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", email)
            result.putBoolean("longBoardingExperiment", longBoardingExperiment)
            return result
        }

    }

    private data class ActionLaunchToPhoneInput(
        val phoneNumber: String?,
        val longBoardingExperiment: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_launch_to_phone_input

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phoneNumber", phoneNumber)
            result.putBoolean("longBoardingExperiment", longBoardingExperiment)
            return result
        }

    }

    private data class ActionLaunchToConsent(val consentLevels: IntArray?) : NavDirections {
        override val actionId: Int = R.id.action_launch_to_consent

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putIntArray("consentLevels", consentLevels)
            return result
        }

    }

}
