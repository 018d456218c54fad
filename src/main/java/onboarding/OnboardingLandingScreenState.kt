/*
 * Holds the landing screen's UI state: the onboarding state, the index of the shown step, and
 * flags for subscription screens, loading, back navigation and the status bar. currentStep and
 * isNewUser read through to state.
 */
package onboarding

import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.scenes.onboard.OnboardingState

/**
 * Every field except state has a default, so building it from a state alone starts at step 0 with
 * all flags false.
 */
data class OnboardingLandingScreenState(
    val state: OnboardingState,
    val stepIndex: Int = 0,
    val hasExpiredSubscription: Boolean = false,
    val hasExclusiveTrialAvailable: Boolean = false,
    val showWebSubScreen: Boolean = false,
    val showHeliumSubScreen: Boolean = false,
    val isLoadingSubscription: Boolean = false,
    val backNavigationToggle: Boolean = false,
    val showStatusBar: Boolean = false
) {

    /**
     * Throws IndexOutOfBoundsException unless stepIndex lies within state.steps; with
     * the default index 0, steps must be non-empty.
     */
    val currentStep: OnboardingStep
        get() = this.state.steps[this.stepIndex]!!

    val isNewUser: Boolean
        get() = this.state.isNewUser

}
