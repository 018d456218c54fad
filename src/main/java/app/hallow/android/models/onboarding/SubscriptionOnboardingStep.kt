package app.hallow.android.models.onboarding

import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.Parcelize

/**
 * An onboarding step for subscription.
 */
@Parcelize
data class SubscriptionOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean
) : OnboardingStep
