/*
 * Rebuilds the navigation arguments from a Bundle. fromBundle reads the required "state" entry and
 * checks that OnboardingState is Parcelable or Serializable. It rejects a missing key or a null
 * value with IllegalArgumentException.
 */
package onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.scenes.onboard.OnboardingState
import java.io.Serializable

data class OnboardingLandingFragmentArgs(
	val state: OnboardingState
) : NavArgs {
	@Suppress("CanBeVal", "LocalVariableName")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): OnboardingLandingFragmentArgs {
			// Sets the bundle's class loader so the OnboardingState stored under "state" can be
			// rebuilt when it is read.
			bundle.classLoader = OnboardingLandingFragmentArgs::class.java.classLoader
			val `__state` : OnboardingState?
			if (bundle.containsKey("state")) {
				// The check is on the class, not the stored value, so if OnboardingState
				// implemented neither, any bundle holding the key would throw
				// UnsupportedOperationException.
				if (Parcelable::class.java.isAssignableFrom(OnboardingState::class.java) ||
						Serializable::class.java.isAssignableFrom(OnboardingState::class.java)) {
					`__state` = bundle.get("state") as OnboardingState?
				} else {
					throw UnsupportedOperationException(OnboardingState::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue")
			}
			if (`__state` == null) {
				throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
			}
			return OnboardingLandingFragmentArgs(state = `__state`)
		}
	}
}
