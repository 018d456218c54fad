/*
 * Loads winback content recommendations into Compose-observable section state and reports load
 * failures. Refreshes go through the throttled refresher, which decides whether beginLoading runs.
 * beginLoading marks the state as loading and fetches from the repository in viewModelScope. On
 * success it swaps in the single returned section; on failure it marks the state loaded, logs,
 * shows a toast and emits a one-shot error event. Section state from the community holder is
 * exposed separately through externalSections.
 */
package app.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.home.CommunityScreenStateHolder
import app.hallow.android.R
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.ThrottledRefresher
import adapters.MainThreadRunner
import adapters.invokeIfNotNetworkError
import adapters.logError
import kotlinx.coroutines.launch
import pages.CommunityProvider
import sections.SectionsState

class CancellationSuggestionViewModel(
    private val contentRepository: CollectionRepository,
    private val refreshableDataManager: ThrottledRefresher,
    private val analyticsTracker: EventLogger,
    private val externalSectionsDataProvider: CommunityScreenStateHolder
) : ViewModel() {
    /**
     * Read through on every access, so callers see the holder's current state rather than a
     * snapshot.
     */
    val externalSections: CommunityProvider
        get() = externalSectionsDataProvider.state

    private val mutableErrorEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val errorEvent: LiveData<ConsumableEvent<Boolean>> = mutableErrorEvent

    /**
     * Backed by Compose mutable state, so composables that read uiState recompose when it is
     * replaced.
     */
    private val uiStateFlow = mutableStateOf(
        SectionsState(
            options = SectionDisplayOptions(),
        ),
    )
    val uiState: SectionsState
        get() = uiStateFlow.value

    init {
        // Observers run in viewModelScope, so they end when this ViewModel is cleared.
        externalSectionsDataProvider.launchObservers(viewModelScope)
    }

    fun onScreenViewed() {
        // Requests a forced refresh, whereas refresh() without arguments passes false and leaves
        // the decision to the refresher.
        refresh(forceUpdate = true)
        analyticsTracker.logEventWithProperties(
            "Viewed Screen",
            mapOf("screen_name" to "cancellation_content_suggestion"),
        )
    }

    fun refresh(forceUpdate: Boolean = false) {
        refreshableDataManager.refreshIfStale(forceUpdate) {
            beginLoading()
        }
    }

    private fun beginLoading() {
        setUiState(uiState.copy(loadingState = SectionsState.LoadingState.Loading, isRefreshing = true))

        viewModelScope.launch {
            // Both success and failure clear Loading and isRefreshing.
            val recommendations = contentRepository.getWinbackRecommendations()

            if (recommendations is ApiResult.ApiSuccess) {
                // The result replaces the whole sections list with a one-element list, so earlier
                // sections are dropped.
                updateState { it.applySections(recommendations.value) }
            }

            if (recommendations is ApiResult.ApiFailure) {
                val error = recommendations.exception
                updateState { it.copy(loadingState = SectionsState.LoadingState.Loaded, isRefreshing = false) }
                // Network errors skip logging, but the toast and the error event below still fire
                // for them.
                error.invokeIfNotNetworkError {
                    logRecommendationsError(it, error)
                }
                MainThreadRunner.postIntToMain(R.string.routine_edit_error_loading_content, android.widget.Toast.LENGTH_LONG)
                mutableErrorEvent.value = ConsumableEvent(true)
            }
        }
    }

    private fun setUiState(newState: SectionsState) {
        uiStateFlow.value = newState
    }

    private fun updateState(processState: (SectionsState) -> SectionsState) {
        // Locking on this serializes the read-then-write, so two concurrent updates cannot both
        // start from the same stale state and overwrite each other.
        synchronized(this) {
            setUiState(processState(uiState))
        }
    }

    private fun SectionsState.applySections(incomingSection: Section) =
        copy(
            loadingState = SectionsState.LoadingState.Loaded,
            isRefreshing = false,
            sections = listOf(incomingSection),
        )

    private fun logRecommendationsError(source: Throwable, error: Throwable) {
        logError(source, "Error Loading Winback Recommendations", error)
    }
}
