package app.hallow.android.models.onboarding

import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.Parcelize

/**
 * An onboarding step where the user selects one response from a set of
 * text-content options ([OnboardingStepContent]).
 */
@Parcelize
data class SingleSelectTextOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    val content: List<OnboardingStepContent>,
    val titleText: String,
    val subtitleText: String,
    val buttonText: String,
    override val isSensitive: Boolean,
    override val requestNotificationPermissions: Boolean
) : OnboardingStep, SensitiveQuestion
