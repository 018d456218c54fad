/*
 * Builds the navigation actions that leave the phone input screen for consent, phone code input or
 * email input. Each companion factory wraps its values in a private data class. That class
 * supplies the action's resource id and writes the values into a fresh Bundle on every read of
 * arguments.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

abstract class PhoneDirections {

    companion object PhoneFactory {
        /**
         * Uses the same action id and "consentLevels" key as the launch screen's consent action,
         * so both routes hand consent the same argument shape.
         */
        fun launchToConsent(consentLevels: IntArray?): NavDirections =
            ActionLaunchToConsent(consentLevels)

        /**
         * longBoardingExperiment has no default here, so every caller must state it, and the
         * number goes under "phone" rather than "phoneNumber".
         */
        fun toPhoneCodeInput(
            isNew: Boolean,
            phone: String,
            longBoardingExperiment: Boolean,
        ): NavDirections =
            ActionToPhoneCodeInput(isNew, phone, longBoardingExperiment)

        /**
         * Uses the same "email" and "longBoardingExperiment" keys as the launch screen's email
         * action but a separate action id, action_phone_input_to_email_input.
         */
        fun toEmailInput(email: String? = null, longBoardingExperiment: Boolean = false): NavDirections =
            ActionPhoneInputToEmailInput(email, longBoardingExperiment)
    }

    private data class ActionToPhoneCodeInput(
        val isNew: Boolean,
        val phone: String,
        val longBoardingExperiment: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_phone_code_input

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isNew", isNew)
            result.putString("phone", phone)
            result.putBoolean("longBoardingExperiment", longBoardingExperiment)
            return result
        }

    }

    private data class ActionPhoneInputToEmailInput(
        val email: String?,
        val longBoardingExperiment: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_phone_input_to_email_input

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", email)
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
