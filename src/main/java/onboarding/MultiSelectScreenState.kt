/*
 * Immutable state for a multi-select onboarding screen, deriving whether the current picks let it
 * proceed.
 */
package onboarding

import app.hallow.android.models.onboarding.MultiSelectStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.RequiredState

data class MultiSelectScreenState(
    val step: MultiSelectStep? = null,
    val content: List<MultiSelectContent> = emptyList(),
    val currentSelectedItems: List<OnboardingStepContent> = emptyList(),
    val isLoading: Boolean = false
) {
    val isSatisfied: Boolean
        get() {
            // Fails only when nothing is picked on a REQUIRED step; a null step passes.
            if (currentSelectedItems.isEmpty() && step?.requiredState == RequiredState.REQUIRED) return false
            return true
        }
}
