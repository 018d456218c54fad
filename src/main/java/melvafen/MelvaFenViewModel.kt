/*
 * Keeps the state of a community's prayer-completion screen and changes it in response to UI
 * calls. The community id is read once, from the navigation arguments in the saved state. Every
 * change goes through updateState, which applies one private copy extension to the current state.
 * loadIfNeeded sets the loading state and starts a fetch. onCompletionOptionsTapped stores the
 * chosen completion, which hidePrayerCompletion later deletes and drops from the list on success.
 */
package melvafen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.community.PrayerCompletion
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.SavedStateBundleProvider
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.launch
import dagger.Lazy

class MelvaFenViewModel(
    savedStateHandle: SavedStateHandle,
    private val communityRepository: CommunityRepository,
    private val tracker: Lazy<AnalyticsTracker>
) : ViewModel() {
    /**
     * Backed by a Compose state holder, so composables reading uiState recompose when it changes.
     * Each update replaces the whole value with a new copy.
     */
    private val state = mutableStateOf(MelvaFenScreenState())
    private val communityId: String

    init {
        // The delegate is read on the next line, so fromBundle runs during construction, and a
        // missing or null communityFilter makes the view model throw.
        val args by NavArgsLazy(MelvaFenFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))
        communityId = args.communityFilter
    }

    val uiState: MelvaFenScreenState get() = state.value

    // Read-modify-write of the screen state, serialized on this view model.
    private fun updateState(update: MelvaFenScreenState.() -> MelvaFenScreenState) {
        // The lock makes reading uiState and writing the new value one step, so two concurrent
        // updates cannot drop each other's change.
        synchronized(this) {
            state.value = uiState.update()
        }
    }

    private fun MelvaFenScreenState.setLoading() = copy(
        loadingState = LoadState.Loading
    )

    private fun MelvaFenScreenState.showMoreMenu() = copy(
        isMoreMenuVisible = true
    )

    private fun MelvaFenScreenState.showCompletionMoreMenu(prayerCompletion: PrayerCompletion) = copy(
        isCompletionMoreMenuVisible = true,
        completionForMoreMenu = prayerCompletion
    )

    /**
     * Also clears isMoreMenuVisible, so dismissing closes both menus at once.
     */
    private fun MelvaFenScreenState.hideCompletionMoreMenu() = copy(
        isMoreMenuVisible = false,
        isCompletionMoreMenuVisible = false,
        completionForMoreMenu = null
    )

    private fun MelvaFenScreenState.setCompletions(completions: List<PrayerCompletion>) = copy(
        loadingState = LoadState.Loaded,
        completions = completions
    )

    private fun MelvaFenScreenState.setLoadFailure() = copy(
        loadingState = LoadState.FailedToLoad
    )

    private fun MelvaFenScreenState.removeFromCompletions(prayerCompletion: PrayerCompletion) = copy(
        completions = completions.filter { it.id != prayerCompletion.id }
    )

    private fun loadCompletions() {
        viewModelScope.launch {
            when (val result = communityRepository.getPrayerCompletions(communityId)) {
                is ApiResult.Failure -> updateState { setLoadFailure() }
                is ApiResult.Success -> updateState { setCompletions(result.value.results) }
            }
        }
    }

    fun loadIfNeeded() {
        // Only Unloaded and FailedToLoad go on. A failed load can be retried, while a running or
        // finished load is not started again.
        if (uiState.loadingState != LoadState.Unloaded && uiState.loadingState != LoadState.FailedToLoad) {
            return
        }
        updateState { setLoading() }
        loadCompletions()
    }

    fun openMoreMenu() {
        updateState { showMoreMenu() }
    }

    fun onCompletionOptionsTapped(prayerCompletion: PrayerCompletion) {
        tracker.get().logEvent("Tapped Prayer Completions Options Menu", "community_id" to communityId)
        updateState { showCompletionMoreMenu(prayerCompletion) }
    }

    fun dismissCompletionMoreMenu() {
        updateState { hideCompletionMoreMenu() }
    }

    fun hidePrayerCompletion() {
        // Captured before launching, so the coroutine acts on the completion chosen now, even if
        // the menu selection changes during the request.
        val completion = uiState.completionForMoreMenu
        if (completion != null) {
            tracker.get().logEvent("Tapped Hide Prayer Completion", "community_id" to communityId, "prayer_id" to completion.prayer.id.toString())
            viewModelScope.launch {
                val result = communityRepository.deletePrayerCompletion(
                    userId = communityId,
                    completionId = completion.id
                )
                // On failure the state is left as it was, and the completion stays in the list.
                if (result is ApiResult.Success) {
                    updateState {
                        removeFromCompletions(completion)
                    }
                }
            }
        }
    }
}
