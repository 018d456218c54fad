/*
 * Closed set of actions the onboarding flow handles, from Begin through per-step continue or skip
 * to Complete.
 */
package onboarding

import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent

sealed interface OnboardingAction2 {
    object Begin: OnboardingAction2
    data class Continue(val step: OnboardingStep): OnboardingAction2
    data class Skip(val step: OnboardingStep): OnboardingAction2
    /**
     * Both selections are nullable and must be null-checked by any handler.
     */
    data class ContinueSingleSelect(val step: OnboardingStep, val primarySelection: OnboardingStepContent?, val currentItemSelection: OnboardingStepContent?): OnboardingAction2
    data class ContinueMultiSelect(val step: OnboardingStep, val selectedItems: List<OnboardingStepContent>): OnboardingAction2
    /**
     * Carries the outcome of the notification permission prompt.
     */
    data class NotificationPermissionRequested(val isGranted: Boolean): OnboardingAction2
    object Complete: OnboardingAction2
}
