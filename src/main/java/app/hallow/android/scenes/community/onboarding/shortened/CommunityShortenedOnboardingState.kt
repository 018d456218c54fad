/*
 * Immutable UI state for the shortened onboarding flow: the step list and current index, the name
 * and username text-field states with their validation results, the photo selection, and the
 * saving, discoverability and error flags.
 */
package app.hallow.android.scenes.community.onboarding.shortened

import androidx.compose.foundation.text.input.TextFieldState
import components.ErrorInfo
import notifications.UsernameValidator

data class CommunityShortenedOnboardingState(
    val currentStepIndex: Int = 0,
    val steps: List<Step> = Step.entries,
    val nameTextFieldState: TextFieldState = TextFieldState(),
    val hasNameValidationError: Boolean = false,
    val usernameTextFieldState: TextFieldState = TextFieldState(),
    val usernameValidationResult: UsernameValidator.Result = UsernameValidator.Result.Same,
    val showImagePlaceholder: Boolean = false,
    val selectedImageUri: String? = null,
    val isSaving: Boolean = false,
    val isDiscoverable: Boolean = true,
    val errorInfo: ErrorInfo? = null,
    val isProfilePhotoRequired: Boolean = false
) {

    /**
     * Computed once at construction from steps and currentStepIndex. An index outside the range of
     * steps makes construction throw IndexOutOfBoundsException. With the defaults, index 0 gives
     * Name.
     */
    val currentStep: Step = steps[currentStepIndex]

    /**
     * Declaration order Name, Username, ProfilePhoto, Done is the default order of steps, via
     * entries.
     */
    enum class Step(val route: String) {
        Name("create_profile_name"),
        Username("create_profile_username"),
        ProfilePhoto("create_profile_picture"),
        Done("create_profile_confirmation");
    }
}
