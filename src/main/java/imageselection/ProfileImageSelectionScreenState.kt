package imageselection

import app.hallow.android.models.Avatar

/**
 * What ProfileImageSelectionScreen shows; ImageSelectionViewModel replaces it through copy.
 * selectedImageUri is the picked image, the chosen avatar's url or the user's current image.
 */
data class ProfileImageSelectionScreenState(
    val loadingState: LoadingState = LoadingState.LOADING,
    val selectedImageUri: String = "",
    val avatars: List<AvatarsUi> = emptyList(),
    val isSaveButtonEnabled: Boolean = false,
    val isErrorToastVisible: Boolean = false,
    val showGallery: Boolean = true,
)

/** One avatar of the grid and whether it is the chosen one. */
data class AvatarsUi(val selected: Boolean, val avatar: Avatar) {
    val avatarId: Long get() = avatar.id
}

enum class LoadingState {
    LOADING,
    CONTENT_LOADED,
    UPLOADING,
    FAILED,
}
