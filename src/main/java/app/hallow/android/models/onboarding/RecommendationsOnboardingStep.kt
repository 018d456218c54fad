package app.hallow.android.models.onboarding

import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.Parcelize

/**
 * Parcelable step data; as a data class, equality compares all nine fields.
 */
@Parcelize
data class RecommendationsOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
    val titleText: String,
    val subtitleText: String,
    val buttonText: String,
    val loadingText: String,
) : OnboardingStep
