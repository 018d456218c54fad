package sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.repositories.SettingsStore
import dagger.Lazy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** What the SMS prompt step's buttons ask for. */
sealed interface SmsPromptScreenAction {
    data object Skip : SmsPromptScreenAction
    data object RemindMe : SmsPromptScreenAction
    data object NotNow : SmsPromptScreenAction
}

/** Where the SMS prompt step sends its host. */
sealed interface SmsPromptScreenEvent {
    data object Skip : SmsPromptScreenEvent
    data object Continue : SmsPromptScreenEvent
    data object Back : SmsPromptScreenEvent
}

/** Turns the step's button taps into navigation: "remind me" goes on, the others skip the step. */
class SmsPromptViewModel(
    private val settingsStore: SettingsStore,
    private val dependency: Lazy<*>,
) : ViewModel() {
    private val events = MutableSharedFlow<SmsPromptScreenEvent>()
    val eventsFlow = events.asSharedFlow()

    fun onAction(action: SmsPromptScreenAction) {
        val event = when (action) {
            SmsPromptScreenAction.RemindMe -> SmsPromptScreenEvent.Continue
            SmsPromptScreenAction.NotNow, SmsPromptScreenAction.Skip -> SmsPromptScreenEvent.Skip
        }
        viewModelScope.launch { events.emit(event) }
    }
}
