/*
 * Drives a profile image picker. It loads avatar choices from the user repository, tracks whether
 * the user picked a built-in avatar or a local image, and then uploads or applies that choice.
 * Every screen change goes through updateState, which applies one of the private reducer
 * extensions to an immutable ProfileImageSelectionScreenState copy held in Compose state. The
 * selection methods update both the private selectedAvatar and selectedUri fields and the screen
 * state, and uploadSelectedImage later reads those fields to pick the repository call. On success
 * the user is refetched and a one-shot result is posted on navigation; on failure an error toast
 * is shown for 2500 ms and then hidden.
 */
package app.hallow.android.scenes.settings.imageselection

import android.net.Uri
import adapters.postEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Avatar
import app.hallow.android.models.User
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.Result
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.Lazy
import imageselection.AvatarsUi
import imageselection.ProfileImageSelectionScreenState
import imageselection.LoadingState as TextSize

class ImageSelectionViewModel(
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventTracker>,
) : ViewModel() {
    private val state = mutableStateOf(ProfileImageSelectionScreenState())
    /**
     * After any selection call at most one of selectedAvatar and selectedUri is non-null, since
     * each selection method clears the other; uploadSelectedImage checks the URI first.
     */
    private var selectedAvatar: Avatar? = null
    private var selectedUri: Uri? = null
    /**
     * Only navigate posts to this source, and the UI observes it through the read-only navigation
     * property below.
     */
    private val navigationEvents = MutableLiveData<ConsumableEvent<ImageSelectionResult>>()
    val navigation: LiveData<ConsumableEvent<ImageSelectionResult>> = navigationEvents

    /**
     * The save button starts enabled only when the stored user already has an image URL; with no
     * user the default state is kept.
     */
    init {
        // user-specific stuff
        userRepository.getUser()?.let { user ->
            updateState { current ->
                current.withHasImage(user)
            }
        }

        init()
    }

    private fun init() {
        updateState { current ->
            current.withUserImageLoading()
        }

        // Must run after withUserImageLoading, because withAvatars marks as selected the avatar
        // whose URL equals selectedImageUri, which was just seeded from the user's current image.
        loadAvatars()
    }

    /**
     * Resets to LOADING and fetches again; selectedImageUri is kept, so a matching avatar is still
     * marked after the reload.
     */
    fun retry() {
        updateState { current -> current.withLoading() }
        loadAvatars()
    }

    fun getState(): ProfileImageSelectionScreenState {
        return state.value
    }

    fun getUserRepository(): UserRepository {
        return userRepository
    }

    fun getSelectedUri(): Uri? {
        return selectedUri
    }

    private fun updateState(update: (ProfileImageSelectionScreenState) -> ProfileImageSelectionScreenState) {
        // Locks on the view model so reading the current state and writing the reduced copy happen
        // together, and two updateState calls cannot both read the same old state and lose one
        // change.
        synchronized(this) {
            setState(update(getState()))
        }
    }

    private fun setState(value: ProfileImageSelectionScreenState) {
        state.value = value
    }

    // region Load
    private fun loadAvatars() {
        viewModelScope.launch {
            val result = userRepository.getAvatars()
            // Success fills the grid and sets CONTENT_LOADED; Failure sets FAILED, from which
            // retry can start loading again.
            when (result) {
                is Result.Success -> {
                    updateState { current -> current.withAvatars(result) }
                }

                is Result.Failure -> {
                    updateState { current -> current.withLoadFailed() }
                }
            }
        }
    }
    // endregion

    // region Selection
    fun selectAvatarById(id: Long) {
        // first throws NoSuchElementException if no loaded avatar has this id, so callers must
        // pass ids taken from the current avatars list.
        val target = getState().avatars.first { it.avatarId == id }
        selectedAvatar = target.avatar
        selectedUri = null
        updateState { current ->
            current.withSelectedAvatar(target, id)
        }
    }

    fun selectImageUri(imageUri: Uri?) {
        selectedAvatar = null
        selectedUri = imageUri
        // A null URI clears both selections but leaves the screen state unchanged, so a later
        // upload falls through to the branch that only restores CONTENT_LOADED.
        if (imageUri != null) {
            updateState { current -> current.withSelectedUri(imageUri) }
        }
    }

    private fun navigate(navigation: ImageSelectionResult) {
        // Leaves UPLOADING and enables save before posting, so the screen is settled when the
        // result is consumed.
        updateState { current -> current.withContentLoaded() }
        navigationEvents.postEvent(navigation)
    }

    fun uploadSelectedImage(screenName: String) {
        updateState { current -> current.withUploading() }
        viewModelScope.launch {
            // The fields are read when the coroutine runs, not when the call is made; if neither
            // is set, the spinner is dismissed without any request.
            if (selectedUri != null) {
                selectedUri?.let { uploadImage(screenName, it) }
            } else if (selectedAvatar != null) {
                selectedAvatar?.let { applyAvatarSelection(it) }
            } else {
                updateState { current -> current.withContentLoaded() }
            }
        }
    }
    // endregion

    // region Upload
    private suspend fun applyAvatarSelection(avatar: Avatar) {
        val result = userRepository.updateAvatar(avatar.id)
        when(result) {
            is Result.Success -> {
                userRepository.fetchMe()
                navigate(ImageSelectionResult.AvatarSelected(avatar))
            }
            is Result.Failure -> {
                // Restores the content with the error toast shown, waits 2500 ms, then hides only
                // the toast; the selection is kept so saving can be tried again.
                updateState { current -> current.withContentReady() }
                delay(2500)
                updateState { current -> current.withReset() }
            }
        }

    }

    private suspend fun uploadImage(screenName: String, uri: Uri) {
        val result = userRepository.uploadProfileImage(uri)
        when(result) {
            is Result.Success -> {
                // Tracked only after a successful upload, tagged with the screen name passed to
                // uploadSelectedImage.
                tracker.get().trackEventWithValues(
                    "Uploaded Profile Image",
                    "screen_name" to screenName
                )
                userRepository.fetchMe()
                navigate(ImageSelectionResult.ProfilePictureSelected(uri))
            }
            is Result.Failure -> {
                // Same sequence as the avatar failure path: content restored with the error toast,
                // a 2500 ms pause, then the toast hidden.
                updateState { current -> current.withUploadSucceeded() }
                delay(2500)
                updateState { current -> current.withResetAfterUpload() }
            }
        }
    }
    // endregion

    // region Internal state reducers
    private fun ProfileImageSelectionScreenState.withUserImageLoading(): ProfileImageSelectionScreenState {
        return copy(
            loadingState = TextSize.LOADING,
            selectedImageUri = userRepository.getUser()?.imageUrl ?: ""
        )
    }

    private fun ProfileImageSelectionScreenState.withContentReady(): ProfileImageSelectionScreenState {
        return copy(
            loadingState = TextSize.CONTENT_LOADED,
            isErrorToastVisible = true,
        )
    }

    private fun ProfileImageSelectionScreenState.withReset(): ProfileImageSelectionScreenState  {
        return copy(
            isErrorToastVisible = false,
        )
    }

    private fun ProfileImageSelectionScreenState.withUploadSucceeded(): ProfileImageSelectionScreenState {
        return copy(
            loadingState = TextSize.CONTENT_LOADED,
            isErrorToastVisible = true,
        )
    }

    private fun ProfileImageSelectionScreenState.withResetAfterUpload(): ProfileImageSelectionScreenState {
        return copy(
            isErrorToastVisible = false,
        )
    }

    private fun ProfileImageSelectionScreenState.withHasImage(user: User): ProfileImageSelectionScreenState {
        return copy(
            isSaveButtonEnabled = user.imageUrl != null,
        )
    }

    private fun ProfileImageSelectionScreenState.withContentLoaded(): ProfileImageSelectionScreenState {
        return copy(
            loadingState = TextSize.CONTENT_LOADED,
            isSaveButtonEnabled = true,
        )
    }

    private fun ProfileImageSelectionScreenState.withSelectedAvatar(
        target: AvatarsUi,
        id: Long
    ): ProfileImageSelectionScreenState {
        // Each avatar whose avatarId equals id is flagged and all others are cleared; for example,
        // ids 1, 2, 3 with id 2 give false, true, false.
        return copy(
            selectedImageUri = target.avatar.url,
            avatars = avatars.map { it.copy(selected = it.avatarId == id) },
            isSaveButtonEnabled = true,
        )
    }

    private fun ProfileImageSelectionScreenState.withSelectedUri(uri: Uri): ProfileImageSelectionScreenState {
        // Clears every avatar flag, so a picked photo and an avatar are never both shown as
        // chosen.
        return copy(
            selectedImageUri = uri.toString(),
            avatars = avatars.map { it.copy(selected = false) },
            isSaveButtonEnabled = true,
        )
    }

    private fun ProfileImageSelectionScreenState.withLoading(): ProfileImageSelectionScreenState {
        return copy(loadingState = TextSize.LOADING)
    }

    private fun ProfileImageSelectionScreenState.withUploading(): ProfileImageSelectionScreenState {
        return copy(loadingState = TextSize.UPLOADING)
    }

    private fun ProfileImageSelectionScreenState.withLoadFailed(): ProfileImageSelectionScreenState {
        return copy(loadingState = TextSize.FAILED)
    }

    private fun ProfileImageSelectionScreenState.withAvatars(result: Result.Success<List<Avatar>>): ProfileImageSelectionScreenState {
        // Selection comes from URL equality with selectedImageUri, so an avatar whose URL matches
        // the user's current image appears preselected when the list arrives.
        return copy(
            loadingState = TextSize.CONTENT_LOADED,
            avatars = result.value.map { avatar ->
                AvatarsUi(
                    selected = avatar.url == selectedImageUri,
                    avatar = avatar
                )
            },
        )
    }
    // endregion
}
