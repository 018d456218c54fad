/*
 * Wraps an OnboardingState into NavDirections for the global onboarding action. create stores the
 * state in a private data class. The arguments getter builds a fresh Bundle on each read, with the
 * state under the key "state".
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.scenes.onboard.OnboardingState
import androidx.navigation.NavDirections
import java.io.Serializable

public
abstract class OnboardingDirections private constructor() {
  private data class ActionGlobalOnboarding(
    private val state: OnboardingState
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_onboarding

    public override val arguments: Bundle get() {
      val result = Bundle()
      // The state is required, so Parcelable is tried first and then Serializable. A type that
      // supports neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(OnboardingState::class.java)) {
        result.putParcelable("state", this.state as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OnboardingState::class.java)) {
        result.putSerializable("state", this.state as Serializable)
      } else {
        throw UnsupportedOperationException(OnboardingState::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public fun create(state: OnboardingState): NavDirections = ActionGlobalOnboarding(state)
  }
}
