/*
 * Drives the profile picture step, in which the screen reports a chosen image and then asks to
 * upload it or skip. State lives in one Compose-observed ProfilePicScreenState, and every change
 * replaces it through updateState with a copy built by the private extension functions below. An
 * upload runs in viewModelScope, marks the step completed in global settings, logs an event,
 * refetches the user and emits Uploaded, while a failure stores the error instead. Skipping, or
 * uploading with nothing new picked, marks the step completed and emits StepCompleted.
 */
package app.hallow.profilepic

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.User
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.EventLogger
import components.ErrorInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dagger.Lazy

class ProfilePicViewModel(
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventLogger>,
    private val settingsApiRepository: SettingsStore,
) : ViewModel() {

    /**
     * Read on each access, so after fetchMe it reflects whatever user the repository then holds.
     */
    private val currentUser: User?
        get() {
            return userRepository.user
        }

    /**
     * If the user has picked an avatar, the placeholder shows with no image URL; otherwise their
     * existing imageUrl is preloaded. needsToUploadImage starts false, so an untouched screen goes
     * straight to completion.
     */
    private var _uiState: ProfilePicScreenState by mutableStateOf(
        ProfilePicScreenState(
            showPlaceholder = currentUser?.hasSelectedAvatar == true,
            selectedImageUri = if (currentUser?.hasSelectedAvatar == true) null else currentUser?.imageUrl,
        )
    )


    /**
     * No replay or buffer is configured, so emit suspends until current collectors take the event,
     * and an event emitted with no collector is dropped.
     */
    private val eventChannel = MutableSharedFlow<ProfilePicEvent>()
    val events: SharedFlow<ProfilePicEvent> = eventChannel.asSharedFlow()

    val currentState: ProfilePicScreenState
        get() = _uiState

    /**
     * Runs the transform on the current state under a lock on this view model, so concurrent
     * read-modify-write updates do not interleave.
     */
    private fun updateState(update: ProfilePicScreenState.() -> ProfilePicScreenState) {
        synchronized(this) {
            _uiState = update(currentState)
        }
    }

    fun uploadSelectedImage(screenName: String) {
        // Uploads only when a new image was picked and a URI exists; otherwise the press just
        // finishes the step.
        if (currentState.needsToUploadImage && currentState.selectedImageUri != null) {
            updateState { markUploading() }
            viewModelScope.launch {
                val result = userRepository.uploadProfileImage(uri = Uri.parse(currentState.selectedImageUri!!))
                if (result is ApiSuccess) {
                    settingsApiRepository.globalSettings.hasCompletedProfilePicStep = true
                    tracker.get().logEventWithProperties(
                        "Uploaded Profile Image",
                        mapOf("screen_name" to screenName)
                    )
                    // Refetches the user so applyUploadedUser shows the server's new imageUrl.
                    userRepository.fetchMe()
                    updateState { applyUploadedUser(currentUser) }
                    eventChannel.emit(ProfilePicEvent.Uploaded)
                } else if (result is ApiFailure) {
                    updateState { applyUploadError(result.error) }
                }
            }
        } else completeProfilePicStep()
    }

    /**
     * Clears only the error; the chosen image and the pending-upload flag are kept.
     */
    fun clearSelectedImage() {
        updateState {
            resetUploadState()
        }
    }

    fun onImageSelected(imageUri: String) {
        updateState {
            withSelectedImage(imageUri)
        }
    }

    fun completeProfilePicStep() {
        settingsApiRepository.globalSettings.hasCompletedProfilePicStep = true
        viewModelScope.launch {
            eventChannel.emit(ProfilePicEvent.StepCompleted)
        }
    }
}

private fun ProfilePicScreenState.markUploading(): ProfilePicScreenState {
    return copy(
        isUploading = true,
    )
}

private fun ProfilePicScreenState.resetUploadState(): ProfilePicScreenState {
    return copy(
        errorInfo = null,
    )
}

private fun ProfilePicScreenState.withSelectedImage(imageUri: String): ProfilePicScreenState {
    return copy(
        showPlaceholder = false,
        selectedImageUri = imageUri,
        needsToUploadImage = true,
    )
}

private fun ProfilePicScreenState.applyUploadedUser(currentUser: User?): ProfilePicScreenState {
    return copy(
        selectedImageUri = currentUser?.imageUrl,
        isUploading = false,
        needsToUploadImage = false,
    )
}

private fun ProfilePicScreenState.applyUploadError(error: Throwable): ProfilePicScreenState {
    return copy(
        isUploading = false,
        errorInfo = ErrorInfo(error),
    )
}
