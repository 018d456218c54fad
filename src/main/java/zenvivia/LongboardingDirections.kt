/*
 * Builds the navigation request for the global longboarding action from a required onboarding
 * steps response plus an optional step count, community, progress-bar flag and community id. The
 * private NavDirections writes them into a new Bundle whenever arguments is read. It compares and
 * hashes by all five values, so requests built from the same inputs are equal and behave alike as
 * map keys.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.models.onboarding.OnBoardingStepsResponse
import java.io.Serializable

public abstract class LongboardingDirections {
  public companion object LongboardingDirectionsFactory {
    /**
     * The defaults give previousStepGroupCount 0, no community, a visible progress bar and
     * communityId -1, so only the steps response has to be passed.
     */
    public fun actionLongboarding(
      onboardingStepsResponse: OnBoardingStepsResponse,
      previousStepGroupCount: Int = 0,
      community: Community? = null,
      showProgressBar: Boolean = true,
      communityId: Int = -1,
    ): NavDirections = LongboardingAction(onboardingStepsResponse, previousStepGroupCount, community,
        showProgressBar, communityId)

    private class LongboardingAction(
      private val onboardingStepsResponse: OnBoardingStepsResponse,
      private val previousStepGroupCount: Int,
      private val community: Community?,
      private val showProgressBar: Boolean,
      private val communityId: Int,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_longboarding

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // The steps response is required: a class that is neither Parcelable nor Serializable
          // makes reading arguments throw UnsupportedOperationException. The optional community
          // further down is instead skipped in that case, and written as a null entry when null.
          if (Parcelable::class.java.isAssignableFrom(OnBoardingStepsResponse::class.java)) {
            result.putParcelable("onboardingStepsResponse", ((onboardingStepsResponse) as Parcelable))
          } else if (Serializable::class.java.isAssignableFrom(OnBoardingStepsResponse::class.java)) {
            result.putSerializable("onboardingStepsResponse", ((onboardingStepsResponse) as Serializable))
          } else {
            throw UnsupportedOperationException(OnBoardingStepsResponse::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putInt("previousStepGroupCount", this.previousStepGroupCount)
          if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
            result.putParcelable("community", ((community) as Parcelable?))
          } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
            result.putSerializable("community", ((community) as Serializable?))
          }
          result.putBoolean("showProgressBar", this.showProgressBar)
          result.putInt("communityId", this.communityId)
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LongboardingAction) return false
        if (onboardingStepsResponse != other.onboardingStepsResponse) return false
        if (previousStepGroupCount != other.previousStepGroupCount) return false
        if (community != other.community) return false
        if (showProgressBar != other.showProgressBar) return false
        if (communityId != other.communityId) return false
        return true
      }

      override fun hashCode(): Int {
        var result = onboardingStepsResponse.hashCode()
        // Int fields are added as their raw values, so a previousStepGroupCount of 2 adds 2 after
        // the running total is multiplied by 31.
        result = 31 * result + (previousStepGroupCount)
        result = 31 * result + (community?.hashCode() ?: 0)
        result = 31 * result + (showProgressBar.hashCode())
        // With the default communityId of -1, this last step yields 31 times the total minus one,
        // with ordinary Int overflow wrapping.
        result = 31 * result + (communityId)
        return result
      }

      override fun toString(): String {
        return "ActionGlobalLongboarding" + 
            "(onboardingStepsResponse=$onboardingStepsResponse," +
            " previousStepGroupCount=$previousStepGroupCount," +
            " community=$community," +
            " showProgressBar=$showProgressBar," +
            " communityId=$communityId)"
      }
    }
  }
}
