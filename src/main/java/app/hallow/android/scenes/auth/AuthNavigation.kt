/*
 * Builds NavDirections for the auth flow: each companion factory wraps its arguments in a private
 * data class whose actionId names a navigation action and whose arguments getter copies the fields
 * into a Bundle under fixed keys. The classes are private, so callers only ever get them back as
 * NavDirections from these factories.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

sealed class AuthNavigation {

    companion object {

        fun passwordInput(isNew: Boolean, email: String, longBoardingExperiment: Boolean): NavDirections =
            ActionToPasswordInput(isNew, email, longBoardingExperiment)

        fun magicLinkConfirmation(isNew: Boolean, email: String): NavDirections =
            ActionToMagicLinkConfirmation(isNew, email)

        /**
         * Both parameters have defaults, so a bare call yields a null phoneNumber and
         * longBoardingExperiment false; putString stores the null under its key.
         */
        fun emailInputToPhoneInput(phoneNumber: String? = null, longBoardingExperiment: Boolean = false): NavDirections = ActionEmailInputToPhoneInput(
            phoneNumber,
            longBoardingExperiment
        )
    }

    private data class ActionToPasswordInput(
        val isNew: Boolean, val email: String, val longBoardingExperiment: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_password_input


        /**
         * The keys must match the argument names the destination reads, and a new Bundle is built
         * on each access, so changing the returned Bundle never changes these fields.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isNew", this.isNew)
            result.putString("email", this.email)
            result.putBoolean("longBoardingExperiment", this.longBoardingExperiment)
            return result
        }
    }

    private data class ActionToMagicLinkConfirmation(
        val isNew: Boolean,
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_magic_link_confirmation


        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isNew", this.isNew)
            result.putString("email", this.email)
            return result
        }
    }

    private data class ActionEmailInputToPhoneInput(
        val phoneNumber: String?,
        val longBoardingExperiment: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_email_input_to_phone_input


        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phoneNumber", this.phoneNumber)
            result.putBoolean("longBoardingExperiment", this.longBoardingExperiment)
            return result
        }
    }

}
