/*
 * A parcelable onboarding step that holds only the fields the OnboardingStep interface requires,
 * with no extra data or behaviour.
 */
package app.hallow.android.models.onboarding

import app.hallow.android.models.OnboardingType

import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationPrimerStep(
    override val id: Long,
    override val type: OnboardingType,
    override val name: String,
    override val requiredState: RequiredState,
    override val requestNotificationPermissions: Boolean,
) : OnboardingStep
