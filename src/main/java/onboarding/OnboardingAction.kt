package onboarding

import app.hallow.android.models.onboarding.OnboardingStepContent

/** What the single-select step's view model asks its screen to do next. */
sealed interface OnboardingAction {
    data class ContinueAction(
        val primarySelection: OnboardingStepContent?,
        val secondarySelection: OnboardingStepContent?
    ) : OnboardingAction

    data object BackAction : OnboardingAction
    data class ErrorAction(val t: Throwable) : OnboardingAction
    data object SkipAction : OnboardingAction
}
