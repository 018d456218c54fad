/*
 * Immutable UI state for the post details screen, with two flags derived from the stored fields
 * whenever an instance is built.
 */
package app.hallow.android.scenes.community.landing.postdetails

import app.hallow.android.models.community.Post
import components.ErrorInfo
import intentions.ActivitySheetState

data class PostDetailsScreenState(
    val post: Post? = null,
    val loadingState: LoadingState = LoadingState.None,
    val isMoreMenuVisible: Boolean = false,
    val isRemovePostConfirmationDialogVisible: Boolean = false,

    val activitySheetState: ActivitySheetState = ActivitySheetState(),

    val errorInfo: ErrorInfo? = null,

    val isBlockedFromChat: Boolean = false
) {

    /**
     * This is true only once loading has finished and the post is an icebreaker response, so a
     * post still present during Loading gives false.
     */
    val isIcebreakerResponse: Boolean =
        loadingState == LoadingState.Loaded && post is Post.IcebreakerResponsePost

    val isChatEnabled: Boolean =
        !isBlockedFromChat

    enum class LoadingState {
        Loading,
        Error,
        Loaded,
        None
    }
}
