/*
 * Uploads a picked image as the current community's image. A null uri returns at once. Otherwise
 * the state is set to loading, the repository is called with the community's id, and loading is
 * cleared once the result arrives. On failure, the selected image is dropped, and an error event
 * is emitted while an image is still selected.
 */
package app.hallow.android.scenes.community.addcontent

import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.LoadingState
import android.net.Uri
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent

private class UploadImageLambda(
    private val uri: Uri?,
    private val viewModel: CommunityAddContentViewModel,
) {
    suspend fun invoke() {
        if (uri == null) return

        viewModel.updateState {
            setLoadingState(this)
        }

        // Requires the state to already hold a community; the !! throws if it is null.
        val community = viewModel.state.community!!
        val result = viewModel.communityRepository.updateCommunityImage(
            communityId = community.id,
            uri = uri
        )

        viewModel.updateState {
            handleUploadResult(result, viewModel, this)
        }
    }

    private fun setLoadingState(state: AddContentToCommunityScreenState) =
        state.copy(loadingState = LoadingState.Loading)

    private fun handleUploadResult(
        result: ApiResult<*>,
        viewModel: CommunityAddContentViewModel,
        state: AddContentToCommunityScreenState,
    ): AddContentToCommunityScreenState = when (result) {
        is ApiResult.ApiFailure -> {
            // This checks the view model's current state, not the state value passed into this
            // method.
            if (viewModel.state.selectedImageUri != null) {
                viewModel.errorEvent.emit(ConsumableEvent(result.exception))
            }

            // On failure, the selected image uri is cleared along with the loading flag.
            state.copy(
                loadingState = LoadingState.None,
                selectedImageUri = null
            )
        }

        else -> state.copy(loadingState = LoadingState.None)
    }
}
