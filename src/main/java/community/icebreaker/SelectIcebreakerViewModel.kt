/*
 * Drives the icebreaker selection screen from its navigation arguments. init splits the
 * icebreakers into custom and suggested lists and seeds the selected ids, and onAction routes each
 * UI action to toggling, saving or back handling. Every state change goes through updateState.
 * Saving sends the selected ids to the repository in viewModelScope, then posts a Saved event to
 * events on success or shows an error toast on failure. Back posts a Back event directly unless
 * state.hasChanges is true, in which case it shows the unsaved-changes dialog first.
 */
package community.icebreaker

import adapters.postEvent
import adapters.toggleElement
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.hallow.android.models.community.Icebreaker
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.ToastPresenter
import app.hallow.android.utilities.SavedStateBundleProvider
import dagger.Lazy
import kotlinx.coroutines.launch

class SelectIcebreakerViewModel(
    private val communityRepository: CommunityRepository,
    private val savedStateHandle: SavedStateHandle,
    private val toaster: ToastPresenter,
    private val tracker: Lazy<EventTracker>,
) : ViewModel() {

    /**
     * Compose snapshot state, so the screen recomposes on each new value, and the private setter
     * means only this class replaces it.
     */
    var state: SelectIcebreakerScreenState by mutableStateOf(SelectIcebreakerScreenState())
        private set

    val args: SelectIcebreakerFragmentArgs by NavArgsLazy(SelectIcebreakerFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))

    /**
     * Each update reads the current state, applies the copy transform and writes the result while
     * holding this object's monitor, so two updates made through here cannot interleave.
     */
    private fun updateState(update: SelectIcebreakerScreenState.() -> SelectIcebreakerScreenState) {
        synchronized(this) {
            state = state.update()
        }
    }

    init {
        // partition puts icebreakers with isCustom true in the first list, e.g. [A custom, B, C
        // custom] gives custom [A, C] and suggestion [B].
        val (customIcebreakers, suggestion) = args.icebreakers.partition { it.isCustom }
        // Collecting into a set collapses duplicate ids, and the same set seeds both the current
        // and the original selection, so the two start out equal.
        val selectedIcebreakerIds = args.icebreakers.filter { it.isSelected }.mapTo(mutableSetOf()) { it.id }

        updateState {
            copy(
                suggestedIcebreakers = suggestion,
                customIcebreakers = customIcebreakers,
                selectedIcebreakerIds = selectedIcebreakerIds,
                originallySelectedIcebreakerIds = selectedIcebreakerIds,
            )
        }
    }

    private val _events: MutableLiveData<ConsumableEvent<DismissReason>> = MutableLiveData()
    val events: LiveData<ConsumableEvent<DismissReason>> = _events

    private fun toggleIcebreaker(icebreaker: Icebreaker) {
        // The event name depends on the selection before the toggle: an id that is already
        // selected is tracked as a deselect.
        val trackerEvent = if (icebreaker.id in state.selectedIcebreakerIds) "Tapped Deselect Icebreaker" else "Tapped Select Icebreaker"
        tracker.get().trackEventWithValues(
            trackerEvent,
            "community_id" to args.community.id,
            "icebreaker" to icebreaker.text,
            "is_custom" to icebreaker.isCustom,
            "screen_name" to "admin_icebreaker_selection",
        )

        updateState {
            // The result of toggleElement on the current set replaces the whole selected-id set.
            copy(selectedIcebreakerIds = state.selectedIcebreakerIds.toggleElement(icebreaker.id))
        }
    }

    private fun saveIcebreakers() {
        tracker.get().trackEventWithValues(
            "Tapped Save Icebreakers",
            "community_id" to args.community.id,
            "selected_count" to state.selectedIcebreakerIds.size,
            "screen_name" to "admin_icebreaker_selection",
        )

        // isSaving is set before the request starts and is cleared in both the success branch and
        // the failure branch below.
        updateState { copy(isSaving = true) }
        // The set is captured before launching, so the request sends the selection as it was when
        // Save was tapped.
        val selectedIcebreakerIds = state.selectedIcebreakerIds

        viewModelScope.launch {
            val result = communityRepository.updateSelectedIcebreakers(args.community.id, selectedIcebreakerIds)
            // On success, isSaving is cleared before the Saved event is posted.
            if (result is ApiResult.Success) {
                updateState { copy(isSaving = false) }
                _events.postEvent(DismissReason.Saved.INSTANCE)
            }
            if (result is ApiResult.Failure) {
                updateState { copy(isSaving = false) }
                toaster.showGenericError()
            }
        }
    }

    fun onAction(action: SelectIcebreakerAction) = when (action) {
        is SelectIcebreakerAction.ToggleIcebreaker -> toggleIcebreaker(action.icebreaker)
        SelectIcebreakerAction.Save -> saveIcebreakers()
        // The screen only asks about unsaved changes when state reports them, and otherwise closes
        // at once.
        SelectIcebreakerAction.BackPressed -> {
            if (state.hasChanges) {
                updateState { copy(isUnsavedChangesDialogVisible = true) }
            } else {
                _events.postEvent(DismissReason.Back.INSTANCE)
            }
        }

        SelectIcebreakerAction.DismissUnsavedChangesDialog -> updateState { copy(isUnsavedChangesDialogVisible = false) }
        // Discarding posts the same Back event as a back press with no changes and leaves state
        // untouched.
        SelectIcebreakerAction.DiscardChanges -> _events.postEvent(DismissReason.Back.INSTANCE)
    }
}
