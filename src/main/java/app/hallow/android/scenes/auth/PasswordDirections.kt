/*
 * Creates the navigation action to the password input screen, carrying the new-account flag, the
 * email and the experiment flag in a Bundle built on each read of arguments.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.NavDirections

abstract class PasswordDirections {

    companion object PasswordFactory {

        /**
         * Unlike the email factories, email is non-null here, so the password screen always finds
         * a string under "email".
         */
        fun toPasswordInput(isNew: Boolean, email: String, longBoardingExperiment: Boolean = false): NavDirections =
            ActionToPasswordInput(isNew, email, longBoardingExperiment)

    }

    private data class ActionToPasswordInput(
        val isNew: Boolean,
        val email: String,
        val longBoardingExperiment: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_password_input

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isNew", isNew)
            result.putString("email", email)
            result.putBoolean("longBoardingExperiment", longBoardingExperiment)
            return result
        }

    }

}
