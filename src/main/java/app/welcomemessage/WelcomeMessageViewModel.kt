/*
 * Drives the community welcome-message editor. It collects the community's settings, copies the
 * stored or default message into a saveable text field, and watches that field to keep the screen
 * state current. UI actions enter through onAction, and navigation leaves as one-shot events on
 * events. Every screen-state change goes through updateState. The edited text survives process
 * death through SavedStateHandle, and a flag stops the first settings emission from overwriting a
 * restored edit.
 */
package app.welcomemessage

import adapters.postEvent
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.NavArgsLazy
import app.hallow.android.R
import app.hallow.android.models.JaltaLia
import app.hallow.android.models.Settings
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.ToastPresenter
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class WelcomeMessageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsApiRepository: SettingsStore,
    private val tracker: dagger.Lazy<SegmentAnalyticsTracker>,
    private val toaster: ToastPresenter
) : ViewModel() {

    /**
     * The arguments are read lazily from the saved-state bundle, but defaultWelcomeMessage uses
     * them during construction, so a missing community makes the constructor throw.
     */
    val navArgs: EditWelcomeMessageFragmentArgs by NavArgsLazy(
        EditWelcomeMessageFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    var screenState: EditWelcomeMessageScreenState by mutableStateOf(EditWelcomeMessageScreenState())
        private set

    // Set when an edit was restored from saved state, so the first settings emission keeps it.
    private var keepRestoredText = savedStateHandle.contains("welcomeMessageText")

    /**
     * Uses the same key that keepRestoredText checks; when nothing is saved, the initializer
     * supplies an empty field.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    val welcomeMessageText: TextFieldState = savedStateHandle.saveable(
        key = "welcomeMessageText",
        saver = TextFieldState.Saver
    ) {
        TextFieldState()
    }

    private val _events = MutableLiveData<ConsumableEvent<NavigationAction>>()
    val events: LiveData<ConsumableEvent<NavigationAction>> = _events

    /**
     * This formatted default is the reference for showResetButton, for back-press change detection
     * and for the isDefault flag sent on save.
     */
    private val defaultWelcomeMessage = BaseApplication.getFormattedString(
        R.string.community_default_welcome_message,
        navArgs.community.name
    )
    /**
     * Holds the latest settings emission. It stays null until the first one arrives, so back-press
     * compares against the default, and save sends nothing.
     */
    private var jaltaLia: JaltaLia? = null

    init {
        viewModelScope.launch {
            settingsApiRepository.getSettingsFlow(navArgs.community.id).collect { settings ->
                jaltaLia = settings

                // A community with no stored message falls back to the default text.
                val adminWelcomeMessage = settings.adminWelcomeMessageText ?: defaultWelcomeMessage

                // Only the first emission after a restore is skipped. Every later emission
                // replaces the field with the stored text, which discards any unsaved edit.
                if (keepRestoredText) keepRestoredText = false
                else welcomeMessageText.setTextAndPlaceCursorAtEnd(adminWelcomeMessage)

                updateState {
                    copy(
                        showResetButton = adminWelcomeMessage != defaultWelcomeMessage
                    )
                }
            }
        }

        // Keep the reset button and the character count in sync with the edited text.
        viewModelScope.launch {
            // Both collectors write showResetButton, and the most recent write wins. The check
            // trims the text, so "Welcome " against a default of "Welcome" hides the button, while
            // textCount still counts the raw length of 8.
            snapshotFlow { welcomeMessageText.text }.collectLatest { text ->
                updateState {
                    copy(
                        showResetButton = text.trim() != defaultWelcomeMessage,
                        textCount = text.length
                    )
                }
            }
        }
    }

    fun onAction(action: DialogAction) {
        when (action) {
            is DialogAction.OnBackPressed -> onBackPressed()
            is DialogAction.OnSavePressed -> onSaveWelcomeMessage()
            is DialogAction.OnResetPressed -> onResetToDefault()
            is DialogAction.DismissDialog -> resetState()
            is DialogAction.OnLeaveWithOutSaving -> _events.postEvent(NavigationAction.OnBack.INSTANCE)
        }
    }

    // Leaves right away when nothing changed, otherwise asks before discarding the edit.
    private fun onBackPressed() {
        // This compares the untrimmed text, so adding only trailing spaces still opens the dialog
        // even though the reset button stays hidden.
        if ((jaltaLia?.adminWelcomeMessageText ?: defaultWelcomeMessage) != welcomeMessageText.text.toString()) {
            updateState {
                copy(
                    showLeaveWithSavingDialog = true
                )
            }
        } else {
            _events.postEvent(NavigationAction.OnBack.INSTANCE)
        }
    }

    private fun onSaveWelcomeMessage() {
        tracker.get().logMessage("Tapped Save Welcome Message")

        // The text is trimmed before saving, so surrounding whitespace is never stored and does
        // not affect isDefault.
        val welcomeMessage = welcomeMessageText.text.trim().toString()
        val isDefault = welcomeMessage == defaultWelcomeMessage

        updateState {
            copy(
                savingMessage = true
            )
        }

        viewModelScope.launch {
            // The flag is set on the settings object before update, which then receives only the
            // message text change.
            jaltaLia?.adminWelcomeMessageIsDefault = isDefault

            jaltaLia?.update(
                arrayOf(Settings.Update(JaltaLia::adminWelcomeMessageText, welcomeMessage))
            )?.let { result ->
                if (result is ApiResult.ApiSuccess) {
                    updateState {
                        copy(
                            savingMessage = false
                        )
                    }

                    _events.postEvent(NavigationAction.OnBack.INSTANCE)
                }

                if (result is ApiResult.ApiFailure) {
                    updateState {
                        copy(
                            savingMessage = false
                        )
                    }

                    toaster.showGenericError()
                }
            } ?: updateState {
                copy(
                    savingMessage = false
                )
            }
        }
    }

    private fun onResetToDefault() {
        val tracker = tracker.get()

        tracker.logMessage("Tapped Welcome Message Default Reset")

        // Replacing the text also triggers the snapshot collector, which recomputes textCount.
        welcomeMessageText.setTextAndPlaceCursorAtEnd(defaultWelcomeMessage)

        updateState {
            copy(
                showResetButton = false
            )
        }
    }

    /**
     * Dismissing the dialog only hides it; the edit is kept.
     */
    private fun resetState() {
        updateState {
            copy(
                showLeaveWithSavingDialog = false
            )
        }
    }

    // Applies state changes one at a time so concurrent updates don't overwrite each other.
    private fun updateState(update: EditWelcomeMessageScreenState.() -> EditWelcomeMessageScreenState) {
        // Locking on the ViewModel makes each read-modify-write of screenState atomic across the
        // collectors and the save coroutine.
        synchronized(this) {
            screenState = screenState.update()
        }
    }
}
