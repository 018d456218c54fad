/*
 * Rebuilds the long onboarding screen's arguments from a navigation Bundle. Every key except
 * onboardingStepsResponse is optional and falls back to the same default the constructor declares.
 */
package onboarding2

import android.os.Bundle
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community
import app.hallow.android.models.onboarding.OnBoardingStepsResponse

/**
 * Navigation arguments of the long onboarding screen, under the keys LongboardingDirections writes.
 * Only onboardingStepsResponse is required; a communityId of -1 means none.
 */
data class LongOnboardingFragmentArgs(
    val onboardingStepsResponse: OnBoardingStepsResponse,
    val previousStepGroupCount: Int = 0,
    val community: Community? = null,
    val showProgressBar: Boolean = true,
    val communityId: Int = -1,
    val hasCommunityInvite: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): LongOnboardingFragmentArgs {
            // The Bundle's class loader is set to this class's loader so that app Parcelable types
            // such as OnBoardingStepsResponse and Community can be unmarshalled.
            bundle.classLoader = LongOnboardingFragmentArgs::class.java.classLoader
            // A missing or null response throws IllegalArgumentException, so the screen cannot be
            // built without it.
            val response = bundle.getParcelable<OnBoardingStepsResponse>("onboardingStepsResponse")
                ?: throw IllegalArgumentException("Required argument \"onboardingStepsResponse\" is missing")
            // Absent keys give 0, null, true, -1 and false, matching the constructor defaults. A
            // Bundle holding only the response therefore equals
            // LongOnboardingFragmentArgs(response).
            return LongOnboardingFragmentArgs(
                response,
                bundle.getInt("previousStepGroupCount", 0),
                bundle.getParcelable("community"),
                bundle.getBoolean("showProgressBar", true),
                bundle.getInt("communityId", -1),
                bundle.getBoolean("hasCommunityInvite", false),
            )
        }
    }
}
