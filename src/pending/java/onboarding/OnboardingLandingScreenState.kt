package onboarding

import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.scenes.onboard.OnboardingState

data class OnboardingLandingScreenState(
    val onBoardingState: OnboardingState,
    val stepIndex: Int = 0,
    val hasExpiredSubscription: Boolean = false,
    val hasExclusiveTrialAvailable: Boolean = false,
    val showWebSubScreen: Boolean = false,
    val showHeliumSubScreen: Boolean = false,
    val isLoadingSubscreen: Boolean = false,
    val showStatusBar: Boolean = false
) {

    /**
     * Throws IndexOutOfBoundsException unless stepIndex lies within onBoardingState.steps; with
     * the default index 0, steps must be non-empty.
     */
    val currentStep: OnboardingStep
        get() = this.onBoardingState.steps[this.stepIndex]

    val isNewUser: Boolean
        get() = this.onBoardingState.isNewUser

}
