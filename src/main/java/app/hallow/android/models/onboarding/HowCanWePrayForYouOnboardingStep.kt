/*
 * Holds a prayer-request onboarding step with its display texts and content list, and reports
 * through isSensitive whether the question counts as sensitive.
 */
package app.hallow.android.models.onboarding

import android.os.Parcelable
import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
class HowCanWePrayForYouOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
    val content: List<OnboardingStepContent>,
    val titleText: String,
    val subtitleText: String,
    val buttonText: String,
    override val isSensitive: Boolean
) : OnboardingStep, SensitiveQuestion, Parcelable
