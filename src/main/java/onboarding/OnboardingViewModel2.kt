/*
 * Holds the name-input screen state as Compose state and turns a submitted full name into a
 * repository call. Each edit of the name text is observed and clears the error flag. submitName
 * validates the name, sets isLoading, calls setNameWithOnboarding, emits a Success or Failure
 * event and then clears isLoading, with every change going through updateState.
 */
package onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dagger.Lazy

class OnboardingViewModel2(private val userRepository: Lazy<UserRepository>) : ViewModel() {
    private val uiState = mutableStateOf(NameInputScreenState())
    private val eventChannel = MutableSharedFlow<NameInputEvent>()
    /**
     * Shared flow with no replay, so events emitted while nothing collects are lost.
     */
    val events = eventChannel.asSharedFlow()
    val state get() = uiState.value

    private fun setState(newState: NameInputScreenState) {
        uiState.value = newState
    }

    private inline fun updateState(update: NameInputScreenState.() -> NameInputScreenState) {
        // Locks so that the read, copy and write of the state happen as one step between threads.
        synchronized(this) {
            setState(update(state))
        }
    }

    init {
        viewModelScope.launch {
            snapshotFlow { state.nameState.text }
                .collectLatest { ClearLoadingCollector(this@OnboardingViewModel2).collect(it) }
        }
    }

    internal fun applyStateUpdate(block: NameInputScreenState.() -> NameInputScreenState) = updateState(block)

    private fun NameInputScreenState.startLoading() = copy(hasError = true)

    private fun NameInputScreenState.stopLoading() = copy(isLoading = true)

    fun submitName() {
        val fullName = state.nameState.text.toString().trim()
        val repository = userRepository.get()
        // Splits at the first space only: "Ana Maria Lopez" gives "Ana" and "Maria Lopez", while
        // "Ana" alone gives an empty last name, which sets hasError below.
        val (firstName, lastName) = fullName.split(" ", limit = 2).let { it.getOrElse(0) { "" } to it.getOrElse(1) { "" } }

        if (firstName.isBlank() || lastName.isBlank()) {
            updateState { startLoading() }
            return
        }

        updateState { stopLoading() }

        viewModelScope.launch {
            when (val result = repository.setNameWithOnboarding(firstName, lastName)) {
                is ApiResult.ApiSuccess -> eventChannel.emit(NameInputEvent.Success)
                is ApiResult.ApiFailure -> eventChannel.emit(NameInputEvent.Failure(result.exception))
            }
            applyStateUpdate { copy(isLoading = false) }
        }
    }
}
