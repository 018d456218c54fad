/*
 * Runs a step-by-step community profile setup covering name, username and profile photo, holding
 * the screen's data in a Compose snapshot state and saving each step through UserRepository. The
 * screen sends its actions to onAction, which routes them to the step handlers. Each handler sets
 * isSaving, calls the repository in viewModelScope, and on success moves currentStepIndex forward
 * or on failure stores errorInfo. Every state change goes through updateState, so each one is a
 * copy of the current state. Leaving the flow is reported as an Idle event on the events LiveData,
 * and two snapshotFlow collectors started in init react to typing in the text fields.
 */
package app.hallow.android.scenes.community.onboarding.shortened

import adapters.postEvent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.User
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventLogger as Tracker
import app.hallow.android.utilities.getOrThrow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import zalnolio.CommunityEntryPoint
import components.ErrorInfo
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import notifications.UsernameValidator
import java.util.Locale

/**
 * The tracker is a dagger.Lazy, so the logger is only obtained when an event is first logged. The
 * settings store is only written to set hasCompletedProfilePicStep.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ZalnoLioViewModel(
    private val userRepository: UserRepository,
    private val usernameValidator: UsernameValidator,
    private val tracker: dagger.Lazy<Tracker>,
    savedStateHandle: SavedStateHandle,
    private val settingsApiRepository: SettingsStore,
) : ViewModel() {

    /**
     * This must be present in the saved state; if it is missing, the `!!` throws during
     * construction. It sets the initial discoverable default and is sent as flow_entry_point when
     * the flow finishes.
     */
    private val entryPoint: CommunityEntryPoint = savedStateHandle["arg_flow_entry_point"]!!
    /**
     * The fields are pre-filled from the stored user. If the user has selected an avatar, the
     * placeholder is shown and selectedImageUri stays null. Otherwise the stored imageUrl becomes
     * the selected image. Discoverable starts on only for the join-community entry point.
     */
    private val stateHolder = mutableStateOf(
        CommunityShortenedOnboardingState(
            nameTextFieldState = TextFieldState(currentUser()?.fullName ?: ""),
            usernameTextFieldState = TextFieldState(currentUser()?.username ?: ""),
            usernameValidationResult = UsernameValidator.Result.Success,
            showImagePlaceholder = currentUser()?.hasSelectedAvatar ?: false,
            selectedImageUri = currentUser()?.imageUrl.takeUnless { currentUser()?.hasSelectedAvatar ?: false },
            isDiscoverable = entryPoint == CommunityEntryPoint.JOIN_COMMUNITY_ENTRY_POINT,
        )
    )
    /**
     * Compose reads this through snapshot state, so every copy published by updateState recomposes
     * its readers.
     */
    val state: CommunityShortenedOnboardingState
        get() = stateHolder.value
    /**
     * Idle is the only event posted here. It is sent when going back from step 0 and after
     * finishing has been saved.
     */
    private val eventChannel = MutableLiveData<ConsumableEvent<ShortenedOnboardingState>>()
    val events: LiveData<ConsumableEvent<ShortenedOnboardingState>> = eventChannel

    init {
        // Name text box
        viewModelScope.launch {
            // snapshotFlow emits the current text first, then each change. Any edit clears a name
            // error set by submitName.
            snapshotFlow { state.nameTextFieldState.text }
                .collect {
                    updateState { state ->
                        state.copy(hasNameValidationError = false)
                    }
                }
        }

        // Username text box
        viewModelScope.launch {
            // The user is read once, so the drop count is fixed by whether a username was stored
            // when the view model was created.
            val user = currentUser()
            // The drop skips the initial text when a username is stored, and the first two text
            // values otherwise. submitName writes a username into this field, and the skipped
            // values never reach the validator.
            snapshotFlow { state.usernameTextFieldState.text }
                .drop(if (user?.username != null) 1 else 2)
                .flatMapLatest {
                    flow {
                        emit(UsernameValidator.Result.InProgress)

                        // The validator gets the stored username along with the typed text. The
                        // text is lowercased with Locale.ROOT so the result does not depend on the
                        // device language.
                        val currentUsername = currentUser()?.username
                        val usernameValidationResult = usernameValidator.validateUsername(
                            currentUsername,
                            it.toString().lowercase(Locale.ROOT),
                        )
                        emit(usernameValidationResult)
                    }
                }
                .collect { usernameValidationResult ->
                    updateState { state ->
                        state.copy(usernameValidationResult = usernameValidationResult)
                    }
                }
        }
    }

    /**
     * Start goes back a step, Finish submits the current step, and Skip saves and leaves the flow.
     * Continue dismisses the error.
     */
    fun onAction(action: ShortenedOnboardingEvent) {
        when (action) {
            ShortenedOnboardingEvent.Start.INSTANCE -> handleBack()
            ShortenedOnboardingEvent.Finish.INSTANCE -> handleNext()
            ShortenedOnboardingEvent.Skip.INSTANCE -> finishOnboarding()
            is ShortenedOnboardingEvent.ToggleDiscoverable -> updateState { it.copy(isDiscoverable = action.isChecked) }
            ShortenedOnboardingEvent.Continue.INSTANCE -> updateState { it.copy(errorInfo = null) }
            // This marks the photo step as completed and moves ahead one step without uploading
            // anything.
            ShortenedOnboardingEvent.Retry.INSTANCE -> {
                settingsApiRepository.getGlobalSettings().hasCompletedProfilePicStep = true
                updateState { state ->
                    state.copy(
                        currentStepIndex = (state.currentStepIndex + 1).coerceIn(0, CommunityShortenedOnboardingState.Step.entries.lastIndex)
                    )
                }
            }
        }
    }

    /**
     * A null Uri leaves the state unchanged. A picked image replaces the placeholder.
     */
    fun onImageSelected(imageUri: Uri?) {
        if (imageUri == null) return
        updateState { currentState ->
            currentState.copy(selectedImageUri = imageUri.toString(), showImagePlaceholder = false)
        }
    }

    private fun currentUser(): User? = userRepository.user

    /**
     * At step 0 there is no earlier step, so the screen is told to leave. Otherwise the index
     * moves down one, clamped so it never goes below 0.
     */
    private fun handleBack() {
        if (state.currentStepIndex == 0) {
            eventChannel.postEvent(
                ShortenedOnboardingState.Idle.INSTANCE,
            )
        } else {
            updateState { state ->
                state.copy(
                    currentStepIndex = (state.currentStepIndex - 1).coerceIn(0, CommunityShortenedOnboardingState.Step.entries.lastIndex)
                )
            }
        }
    }

    /**
     * The Done step has no submit action. error() throws an IllegalStateException if Finish
     * arrives there.
     */
    private fun handleNext() {
        when (state.currentStep) {
            CommunityShortenedOnboardingState.Step.Name -> submitName()
            CommunityShortenedOnboardingState.Step.Username -> submitUsername()
            CommunityShortenedOnboardingState.Step.ProfilePhoto -> uploadProfileImage()
            CommunityShortenedOnboardingState.Step.Done -> error("Cannot continue, must call onDone")
        }
    }

    /**
     * The discoverable choice is saved first. On success the user is fetched again, so the logged
     * fields reflect the saved profile. On failure isSaving is cleared and the error is shown.
     */
    private fun finishOnboarding() {
        updateState { it.copy(isSaving = true) }
        viewModelScope.launch {
            when (val result = userRepository.setIsDiscoverableByCommunity(state.isDiscoverable)) {
                is Result.Success<*> -> {
                    userRepository.fetchMe()
                    val user = currentUser()
                    if (user != null) {
                        tracker.get().logEvent(
                            "Tapped Done Profile Create Flow",
                            "flow_entry_point" to entryPoint.label,
                            "has_first_name" to user.name.isNotEmpty(),
                            "has_last_name" to !user.lastName.isNullOrBlank(),
                            "is_discoverable" to (user.isDiscoverableByCommunity == true),
                            "username" to user.username,
                            "uploaded_profile_picture" to !user.hasSelectedAvatar,
                            "added_bio" to !user.bio.isNullOrBlank(),
                        )
                    }
                    eventChannel.postEvent(
                        ShortenedOnboardingState.Idle.INSTANCE
                    )
                }

                is Result.Failure<*> -> updateState { it.copy(isSaving = false, errorInfo = ErrorInfo(result.exception)) }
                else -> {}
            }
        }
    }

    /**
     * The trimmed name is split at its first space. "Mary Ann Smith" gives "Mary" and "Ann Smith".
     * "Mary" alone gives an empty last name and sets the name error without saving.
     */
    private fun submitName() {
        val fullName = state.nameTextFieldState.text.toString().trim()
        val nameComponents = fullName.split(" ", limit = 2)
        val firstName = nameComponents.getOrNull(0) ?: ""
        val lastName = nameComponents.getOrNull(1) ?: ""
        // A stored user is required here; the `!!` throws if there is none. The existing bio is
        // resent unchanged with the new name.
        val user = userRepository.user!!
        val bio = user.bio

        if (firstName.isBlank() || lastName.isBlank()) {
            updateState { it.copy(hasNameValidationError = true) }

            return
        }

        updateState { currentState ->
            currentState.copy(isSaving = true)
        }
        viewModelScope.launch {
            // This starts as success, so an unchanged name skips the network calls and goes
            // straight to the username stage.
            var isSuccess: Result<*> = Result.Success(Unit)

            if (fullName != user.fullName) {
                isSuccess = when (val updateResult = userRepository.setNameAndBio(firstName, lastName, bio)) {
                    is Result.Success -> try {
                        // getOrThrow turns a failed refetch into an exception, which is caught and
                        // becomes a Failure like a failed update.
                        Result.Success(userRepository.fetchMe().getOrThrow())
                    } catch (e: Throwable) {
                        Result.Failure(e)
                    }

                    is Result.Failure -> Result.Failure(updateResult.exception)
                }
            }

            if (isSuccess is Result.Failure) {
                val errorInfo = ErrorInfo(isSuccess.exception)
                updateState { it.copy(isSaving = false, errorInfo = errorInfo) }
            }
            // A stored username takes priority over the typed text. Only when both are missing is
            // one generated.
            val usernameResult: Result<*> = when (isSuccess) {
                is Result.Success -> try {
                    // Generate a username when the user has none and none was typed
                    val username = if (user.username == null && state.usernameTextFieldState.text.isEmpty()) {
                        // A failed generation gives an empty username, and the step still
                        // advances.
                        val generateResult = userRepository.generateUsername()
                        if (generateResult is Result.Success) {
                            generateResult.value
                        } else {
                            ""
                        }
                    } else {
                        user.username ?: state.usernameTextFieldState.text.toString()
                    }
                    Result.Success(username)
                } catch (e: Throwable) {
                    Result.Failure(e)
                }

                is Result.Failure -> Result.Failure<Any>(isSuccess.exception)
            }
            if (usernameResult is Result.Success) {
                val username = usernameResult.value as String
                // Writing the username into the text field also feeds the username collector. The
                // validation result is reset to Success, and the index moves up one, clamped to
                // the last step.
                updateState { currentState ->
                    state.usernameTextFieldState.setTextAndPlaceCursorAtEnd(
                        username,
                    )
                    currentState.copy(
                        currentStepIndex = (currentState.currentStepIndex + 1).coerceIn(0, CommunityShortenedOnboardingState.Step.entries.lastIndex),
                        usernameValidationResult = UsernameValidator.Result.Success,
                        isSaving = false,
                    )
                }
            }
        }
    }

    /**
     * The typed text is sent as is, without the lowercasing used for validation. On success it is
     * logged and the index advances, clamped at the last step.
     */
    private fun submitUsername() {
        updateState { currentState ->
            currentState.copy(isSaving = true)
        }
        val username = state.usernameTextFieldState.text.toString()
        viewModelScope.launch {
            val result = userRepository.setUsernameWithOnboarding(username)
            if (result is Result.Success) {
                tracker.get().logEvent(
                    "Updated Username",
                    "username" to username,
                    "screen_name" to CommunityShortenedOnboardingState.Step.Username.route,
                )
                updateState { currentState ->
                    currentState.copy(
                        currentStepIndex = (currentState.currentStepIndex + 1).coerceIn(0, CommunityShortenedOnboardingState.Step.entries.lastIndex),
                        isSaving = false,
                    )
                }
            }
            if (result is Result.Failure) {
                val errorInfo = ErrorInfo(result.exception)
                updateState { currentState ->
                    currentState.copy(isSaving = false, errorInfo = errorInfo)
                }
            }
        }
    }

    /**
     * The upload runs only when a selected image differs from the stored imageUrl. Otherwise the
     * step counts as a success with nothing sent.
     */
    private fun uploadProfileImage() {
        updateState { currentState ->
            currentState.copy(isSaving = true)
        }
        viewModelScope.launch {
            val avatarUri = state.selectedImageUri
            val hasRemainedTheSame = (avatarUri == null) || avatarUri == currentUser()?.imageUrl
            val result = if (hasRemainedTheSame) {
                Result.Success(Unit)
            } else {
                userRepository.uploadProfileImage(Uri.parse(avatarUri!!))
            }
            if (!hasRemainedTheSame && result is Result.Success) {
                tracker.get().logEvent(
                    "Uploaded Profile Image",
                    "screen_name" to CommunityShortenedOnboardingState.Step.ProfilePhoto.route,
                )
                // The user is fetched again only after a real upload, so currentUser()?.imageUrl
                // below holds the new URL.
                userRepository.fetchMe()
            }
            if (result is Result.Success) {
                // On success the global settings record that the photo step is done.
                // selectedImageUri is then reset to the stored URL, so the next comparison treats
                // the image as unchanged.
                settingsApiRepository.getGlobalSettings().hasCompletedProfilePicStep = true
                updateState { currentState ->
                    currentState.copy(
                        currentStepIndex = (currentState.currentStepIndex + 1).coerceIn(0, CommunityShortenedOnboardingState.Step.entries.lastIndex),
                        selectedImageUri = currentUser()?.imageUrl,
                        isSaving = false,
                    )
                }
            }
            if (result is Result.Failure) {
                val errorInfo = ErrorInfo(result.exception)
                updateState { currentState ->
                    currentState.copy(isSaving = false, errorInfo = errorInfo)
                }
            }
        }
    }

    /**
     * Holding the lock across read, update and publish keeps updates from concurrent coroutines
     * from overwriting each other. The lambda receives the latest state, not a copy captured
     * earlier.
     */
    private inline fun updateState(crossinline update: (CommunityShortenedOnboardingState) -> CommunityShortenedOnboardingState) =
        synchronized(this) {
            publishState(update(state))
        }

    /**
     * Assigning the snapshot state value is what notifies Compose readers and the state getter.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun publishState(state: CommunityShortenedOnboardingState) { stateHolder.value = state }
}
