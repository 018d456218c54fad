/*
 * Defines the closed set of user events that the onboarding flow emits, from navigation and step
 * answers to sign-in and notification choices. Because the interface is sealed, every subtype is
 * declared here, so a when over OnboardingAction can cover all cases without an else branch.
 */
package app.hallow.android.scenes.onboard.longboarding

import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.api.responses.OtpResponse
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import authscreens.AuthScreen

sealed interface OnboardingAction {
    // Common onboarding actions
    object Dismiss : OnboardingAction
    object Back : OnboardingAction
    data object SkipHowCanWePrayForYou : OnboardingAction

    // Step-specific actions
    data class Continue(val step: OnboardingStep) : OnboardingAction
    data class Skip(val step: OnboardingStep) : OnboardingAction
    /**
     * Either selection may be null, so handlers must cope with nothing being chosen.
     */
    data class ContinueSingleSelect(
        val step: OnboardingStep,
        val primarySelection: OnboardingStepContent?,
        val currentItemSelection: OnboardingStepContent?
    ) : OnboardingAction

    /**
     * The list is star-projected, so its element type is unchecked and a receiver has to cast each
     * item before using it.
     */
    data class ContinueMultiSelect(val step: OnboardingStep, val selectedItems: List<*>) : OnboardingAction

    /**
     * categoryId and categoryName are nullable independently, and nothing here requires them to be
     * set together.
     */
    data class SubmitIntention(
        val step: OnboardingStep,
        val intentionText: String,
        val categoryId: Long?,
        val categoryName: String?
    ) : OnboardingAction

    // Home Screen common onboarding
    data object EmailOrPhoneSignUp : OnboardingAction
    data object GoogleSignIn : OnboardingAction
    data object AppleSignIn : OnboardingAction
    data class HelpClick(val authScreen: AuthScreen) : OnboardingAction

    // Email
    data object SwitchToEmail : OnboardingAction
    data object SwitchToPhone : OnboardingAction
    data class AuthFlowContinue(val email: String, val isNew: Boolean): OnboardingAction
    data class SkipMagicFlow(val email: String, val isNew: Boolean) : OnboardingAction

    // Phone Auth
    data class SignUpPhone(val phoneNumber: String, val otp: OtpResponse) : OnboardingAction

    // Notification permissions and sharing
    data class NotificationPermissionRequested(val isGranted: Boolean) : OnboardingAction
    data class ToggleSharingPrayerCompletions(val isEnabled: Boolean): OnboardingAction

    /**
     * Only AuthSuccess carries a payload, the AuthResponse; SignInFinished and SignInFailed carry
     * no data.
     */
    data class AuthSuccess(val authResponse: AuthResponse) : OnboardingAction
    data object SignInFinished : OnboardingAction
    data object SignInFailed : OnboardingAction
}
