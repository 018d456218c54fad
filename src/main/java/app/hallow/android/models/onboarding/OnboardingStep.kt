/*
 * Shared contract of every onboarding step; being sealed, its implementations must live in this
 * module and package.
 */
package app.hallow.android.models.onboarding

import android.os.Parcelable
import app.hallow.android.models.OnboardingType

sealed interface OnboardingStep : Parcelable {
    val id: Long
    val requiredState: RequiredState
    val type: OnboardingType
    val name: String
    val requestNotificationPermissions: Boolean
}
