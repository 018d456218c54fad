/*
 * Immutable state for a single-select text onboarding screen, deriving whether it may proceed.
 */
package onboarding

import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.RequiredState

data class SingleSelectTextScreenState(
    val title: String = "",
    val subtitle: String = "",
    val buttonText: String = "",
    val content: List<OnboardingStepContent> = emptyList(),
    val currentSelectedItem: OnboardingStepContent? = null,
    val navDirection: SwipeDirection = SwipeDirection.NONE,
    val isLoading: Boolean = false,
    val requiredState: RequiredState = RequiredState.REQUIRED,
) {
    /**
     * A null selection blocks only REQUIRED steps; any other required state completes with nothing
     * picked.
     */
    val isComplete: Boolean
        get() = currentSelectedItem != null || requiredState != RequiredState.REQUIRED
}
