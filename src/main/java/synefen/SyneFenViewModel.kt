/*
 * Loads the members of the channel named by the navigation route, in pages of 20, and exposes them
 * as Compose state. onLoad fetches the first page and onLoadMore appends later ones. Both read
 * nextPage when the coroutine runs and increment it on success. Every write goes through
 * updateState, which maps the current snapshot to a new one.
 */
package synefen

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.hallow.android.navigation.SyneFenRoute
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.utilities.Result
import components.LoadMoreState
import components.LoadState
import components.loadMoreStateFor
import kotlinx.coroutines.launch

class SyneFenViewModel(
    private val directMessageRepository: DirectMessageRepository,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    companion object {}

    private val route: SyneFenRoute = savedStateHandle.toRoute<SyneFenRoute>()

    private var channelId: Int = route.channelId

    /**
     * Compose mutable state, so composables that read uiState recompose when the snapshot is
     * replaced.
     */
    private val _uiState = mutableStateOf(SyneFenScreenState())
    val uiState: SyneFenScreenState
        get() = _uiState.value

    /**
     * Synchronized on the view model, so the read-modify-write of the snapshot is not interleaved
     * between threads.
     */
    private fun updateState(updater: (SyneFenScreenState) -> SyneFenScreenState) =
        synchronized(this) {
            _uiState.value = updater(uiState)
        }

    fun onLoad() {
        // Passes for any state other than Loading or Loaded, such as Unloaded or FailedToLoad.
        // That lets a retry after a failure fetch again.
        if (uiState.loadingState != LoadState.Loading && uiState.loadingState != LoadState.Loaded) {
            updateState { it.copy(loadingState = LoadState.Loading) }

            viewModelScope.launch {
                when (val result = directMessageRepository.getChannelForUsers(channelId, uiState.nextPage, 20)) {
                    is Result.Failure -> {
                        updateState { it.copy(loadingState = LoadState.FailedToLoad) }
                    }

                    is Result.Success -> {
                        updateState {
                            // Replaces the members instead of appending them. Because nextPage
                            // starts at 0, the first success fetches page 0 and leaves nextPage at
                            // 1.
                            it.copy(
                                members = result.value.results,
                                loadingState = LoadState.Loaded,
                                nextPage = it.nextPage + 1,
                                infiniteScrollState = result.value.results.loadMoreStateFor(20)
                            )
                        }
                    }
                }
            }
        }
    }

    fun onLoadMore() {
        // Only IsLoadingMore blocks a new request, so a page that failed can be requested again.
        if (uiState.infiniteScrollState != LoadMoreState.IsLoadingMore) {
            updateState { it.copy(infiniteScrollState = LoadMoreState.IsLoadingMore) }

            viewModelScope.launch {
                when (val result = directMessageRepository.getChannelForUsers(channelId, uiState.nextPage, 20)) {
                    is Result.Failure -> {
                        updateState { it.copy(infiniteScrollState = LoadMoreState.FailedToLoadMore) }
                    }

                    is Result.Success -> {
                        updateState {
                            it.copy(
                                members = uiState.members + result.value.results,
                                nextPage = it.nextPage + 1,
                                infiniteScrollState = result.value.results.loadMoreStateFor(20)
                            )
                        }
                    }
                }
            }
        }
    }
}
