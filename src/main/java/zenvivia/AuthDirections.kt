/*
 * Builds NavDirections for the global auth action from a welcome-screen flag and an optional
 * LaunchSkip. Factory.create defaults both values and returns the private AuthAction. The
 * arguments getter chooses how to store the LaunchSkip by checking its class against Parcelable
 * and then Serializable.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.scenes.auth.LaunchSkip
import java.io.Serializable

abstract class AuthDirections {
    private data class AuthAction(
        val fromWelcomeScreen: Boolean,
        val launchSkipTo: LaunchSkip?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_auth

        override val arguments: Bundle
                get() {
                val result = Bundle()
                result.putBoolean("fromWelcomeScreen", this@AuthAction.fromWelcomeScreen)
                // The check is on the LaunchSkip class, not on the value, so the same branch is
                // taken on every call. A null launchSkipTo passes through the nullable cast and is
                // stored as null. If the class is neither Parcelable nor Serializable, no
                // "launchSkipTo" entry is written and nothing is thrown.
                if (Parcelable::class.java.isAssignableFrom(LaunchSkip::class.java)) {
                    result.putParcelable("launchSkipTo", this@AuthAction.launchSkipTo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LaunchSkip::class.java)) {
                    result.putSerializable("launchSkipTo", this@AuthAction.launchSkipTo as Serializable?)
                }
                return result
            }

        override fun toString(): String =
                "ActionGlobalAuth(fromWelcomeScreen=$fromWelcomeScreen, launchSkipTo=$launchSkipTo)"
    }

    companion object Factory {
        /**
         * Called with no arguments, this gives fromWelcomeScreen false and no skip target.
         */
        fun create(fromWelcomeScreen: Boolean = false, launchSkipTo: LaunchSkip? =
                null): NavDirections = AuthAction(fromWelcomeScreen, launchSkipTo)
    }
}
