/*
 * Holds the parcelable data for an onboarding step with a title and a button label, plus the
 * fields every OnboardingStep exposes.
 */
package app.hallow.android.models.onboarding

import app.hallow.android.models.OnboardingType
import kotlinx.parcelize.Parcelize

@Parcelize
class TextOnboardingStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
    val titleText: String,
    val buttonText: String,
) : OnboardingStep
