package app.hallow.android.scenes.community.landing.postdetails

import app.hallow.android.models.community.Post
import components.ErrorInfo
import intentions.ActivitySheetState

/**
 * Every field has a default, so the screen can render before any post is loaded.
 */
data class PostDetailsScreenState(
    val post: Post? = null,
    val loadingState: LoadingState? = null,
    val isMoreMenuVisible: Boolean = false,
    val isRemovePostConfirmationDialogVisible: Boolean = false,
    val activitySheetState: ActivitySheetState = ActivitySheetState(),
    val errorInfo: ErrorInfo? = null,
    val isBlockedFromChat: Boolean = false,
) {
    enum class LoadingState {
        Loading,
        Loaded,
        Error,
    }
}
