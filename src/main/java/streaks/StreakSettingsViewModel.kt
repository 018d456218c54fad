/*
 * Seeds Compose state from the global settings. A toggle writes the inverted flag back to
 * settings, then updates the UI state.
 */
package streaks

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.hallow.android.repositories.SettingsStore

class StreakSettingsViewModel(private val settingsApiRepository: SettingsStore) : ViewModel() {
  // An unset (null) setting counts as enabled
  private val uiState = mutableStateOf(
    StreakSettingsScreenState(
      isLansaVexStreakToggleEnabled = settingsApiRepository.getGlobalSettings().isLansaVexStreakEnabled != false
    )
  )

  var state: StreakSettingsScreenState
    get() = uiState.value
    private set(value) {
      uiState.value = value
    }

  private fun updateState(update: StreakSettingsScreenState.() -> StreakSettingsScreenState) {
    // Locking keeps the read, copy and write of state as one step.
    synchronized(this) {
      state = state.update()
    }
  }

  fun toggle() {
    // Negates the UI value, so an unset setting shown as enabled becomes false.
    settingsApiRepository.getGlobalSettings().isLansaVexStreakEnabled = state.isLansaVexStreakToggleEnabled.not()
    updateState { copy(isLansaVexStreakToggleEnabled = !isLansaVexStreakToggleEnabled) }
  }
}
