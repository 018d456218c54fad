/*
 * Parcelable server response: onboarding steps grouped in inner lists, plus a flow name.
 */
package app.hallow.android.models.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnBoardingStepsResponse(
    val onboardingSteps: List<List<OnboardingStep>>,
    val onboardingFlow: String,
) : Parcelable
