/*
 * Holds the state of one multi-select onboarding step and sends one-off events to the screen. The
 * screen sets a step, toggles options and then calls loadStepContent. That call posts the chosen
 * option ids under the step's id through the repository, then emits ContentLoaded or LoadFailed.
 * State sits in a Compose state holder, so readers recompose when it changes, and every write goes
 * through updateState.
 */
package onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.onboarding.MultiSelectStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.utilities.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MultiSelectViewModel(
    private val contentRepository: CollectionRepository,
) : ViewModel() {

    /**
     * A MutableSharedFlow built with defaults has no replay and no buffer, so emit waits for
     * active collectors, and an event emitted while nothing collects is lost.
     */
    private val contentEvents = MutableSharedFlow<MultiSelectEvent>()
    val eventFlow = contentEvents.asSharedFlow()

    private val uiState = mutableStateOf(MultiSelectScreenState())
    var state: MultiSelectScreenState
        get() = uiState.value
        private set(value) {
            uiState.value = value
        }

    fun selectStep(step: MultiSelectStep) =
        updateState { it.copy(step = step) }

    fun launchStartEvent() =
        viewModelScope.launch { contentEvents.emit(MultiSelectEvent.Start) }

    fun loadStepContent() {
        // With no step set this does nothing: no loading flag and no event.
        state.step?.let {
            updateState { it.copy(isLoading = true) }
            val selectedItems = state.currentSelectedItems
            viewModelScope.launch {
                val result = contentRepository.setPollSuspend(
                    pollId = it.id,
                    choices = selectedItems.map { item -> item.id },
                )

                // The selection reported is the one that was sent, so toggles made during
                // the call are not included.
                when (result) {
                    is Result.Success -> contentEvents.emit(MultiSelectEvent.ContentLoaded(selectedItems))
                    is Result.Failure -> contentEvents.emit(MultiSelectEvent.LoadFailed(result.exception))
                }

                // Runs only after the event has been emitted, so collectors see the result before
                // the loading flag clears.
                updateState { it.copy(isLoading = false) }
            }
        }
    }

    fun launchCompletionEvent() =
        viewModelScope.launch { contentEvents.emit(MultiSelectEvent.Finish) }

    fun toggleContent(item: OnboardingStepContent) {
        // Example: with [A, B] selected, toggling A gives [B] and toggling C gives [A, B, C];
        // filter drops every entry equal to the item.
        val itemList = when (item) {
            in state.currentSelectedItems -> state.currentSelectedItems.filter { it != item }
            else -> state.currentSelectedItems + item
        }

        updateState { it.copy(currentSelectedItems = itemList) }
    }

    /**
     * Locks on the view model so each read of the current state and its replacement happen as one
     * step, and concurrent updates are not lost.
     */
    private fun updateState(update: (MultiSelectScreenState) -> MultiSelectScreenState) =
        synchronized(this) { state = update(state) }
}
