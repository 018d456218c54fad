/*
 * Drives a journal editor screen. It builds its starting state from navigation arguments by
 * loading a stored journal by id, fetching a prayer by id, or taking a journal passed in the
 * route. The editor keeps one Compose-observed JournalScreenState that the UI reads through
 * getState. Title and body edits reach updateDirtyFlag, which enables or disables saving. UI
 * actions enter through handleAction and are answered with one-shot JournalEvent emissions. Saving
 * checks lengths, then updates an existing journal or syncs a new one, and on success adopts the
 * returned copy before emitting Exit.
 */
package app.journal

import adapters.SdkVersion
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import app.hallow.android.models.Journal
import app.hallow.android.navigation.JournalRoute
import app.hallow.android.repositories.JournalRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.SegmentAnalyticsTracker
import kotlinx.serialization.json.Json
import java.util.Date
import java.util.UUID
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise

class JournalEditorViewModel(
    private val journalRepository: JournalRepository,
    private val userRepository: UserRepository,
    private val prayerRepository: PrayerRepository,
    private val tracker: SegmentAnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The type map tells navigation to read the Journal? argument through JournalNavType, allowing
     * null because the type is nullable.
     */
    private val route = savedStateHandle.toRoute<JournalRoute>(
        typeMap = mapOf(typeOf<Journal?>() to JournalNavType(typeOf<Journal?>().isMarkedNullable))
    )

    /**
     * Body text as last loaded or saved; checkEntryChanged compares the live body against it to
     * decide whether leaving needs confirmation.
     */
    private var entry: String = ""
    /**
     * Its nullness at the end of init decides isNew, so a route journal with a sync id opens in
     * edit mode; a successful save replaces it with the returned id.
     */
    private var syncUuid: String? = null
    private val state: MutableState<JournalScreenState> = mutableStateOf(JournalScreenState())
    /**
     * With no replay or buffer, an emit with no collector is dropped, and with collectors it
     * suspends until they receive it.
     */
    private val eventChannel: MutableSharedFlow<JournalEvent> = MutableSharedFlow()
    val events = eventChannel.asSharedFlow()

    init {
        val journal = route.journal
        val journalId = route.journalId
        syncUuid = journal?.syncUuid

        // -1 means the id is absent, and a journal id takes precedence over a prayer id.
        if (journalId != -1) {
            updateState { it.copy(isLoading = true) }
            // This callback runs when the promise resolves, so its state write can land after the
            // route-journal update and the isNew step below.
            journalRepository.getJournal(journalId).success { journal ->
                syncUuid = journal.syncUuid
                entry = journal.entry
                updateState {
                    it.copy(
                        prayer = journal.prayer,
                        journal = journal,
                        titleTextFieldState = TextFieldState(journal.title),
                        bodyTextFieldState = TextFieldState(journal.entry),
                        isLoading = false,
                        isNew = false
                    )
                }
            }
        } else if (route.prayerId != -1) {
            // Only a Success result touches the state; any other result leaves it as it was.
            viewModelScope.launch {
                val result = prayerRepository.fetchPrayerDetails(route.prayerId, false)
                if (result is Result.Success) {
                    updateState {
                        it.copy(
                            prayer = result.value.prayer,
                            isLoading = false
                        )
                    }
                }
            }
        }

        // A journal passed in the route fills the editor directly, independent of which id branch
        // ran above.
        if (journal != null) {
            entry = journal.entry
            updateState {
                it.copy(
                    prayer = journal.prayer,
                    journal = journal,
                    titleTextFieldState = TextFieldState(journal.title),
                    bodyTextFieldState = TextFieldState(journal.entry),
                    isLoading = false,
                    isNew = false
                )
            }
        }

        // For example, a route journal with a sync id gives isNew false, while no journal gives
        // true, so Save will create a new entry.
        updateState {
            it.copy(
                isNew = syncUuid == null
            )
        }

        // snapshotFlow emits the current text first and then each change. Because state is a
        // MutableState, replacing the text field state after a load or save is also observed.
        viewModelScope.launch {
            // Refresh the save button state on any change to the title
            snapshotFlow { getState().titleTextFieldState.text }.collect {
                updateDirtyFlag()
            }
        }
        viewModelScope.launch {
            // Refresh the save button state on any change to the body
            snapshotFlow { getState().bodyTextFieldState.text }.collect {
                updateDirtyFlag()
            }
        }
    }

    fun syncJournal(): Promise<Boolean?, Exception>? {
        return getState().journal?.let {
            journalRepository.deleteJournal(it.syncUuid)
        }
    }

    fun getState(): JournalScreenState {
        return state.value
    }

    fun handleAction(action: AnalyticsEvent) {
        when (action) {
            is AnalyticsEvent.SaveClick -> validateLength()
            is AnalyticsEvent.OptionsClick -> showJournalInfo()
            is AnalyticsEvent.PrayerClick -> viewModelScope.launch {
                eventChannel.emit(JournalEvent.ToPrayerDetail(getState().prayer!!))
            }

            is AnalyticsEvent.BackClick -> checkEntryChanged()
        }
    }

    /**
     * Only the body is compared, not the title. For example, a loaded entry "hi" with the body now
     * "hi!" emits ShowExitDialog.
     */
    private fun checkEntryChanged() = viewModelScope.launch {
        eventChannel.emit(
            if (entry != getState().bodyTextFieldState.text.toString()) {
                JournalEvent.ShowExitDialog
            } else {
                JournalEvent.Exit
            }
        )
    }

    /**
     * The user name is passed as null when the repository returns no user.
     */
    private fun showJournalInfo() = viewModelScope.launch {
        eventChannel.emit(
            JournalEvent.JournalOptions(getState().journal!!, userRepository.getUser()?.name)
        )
    }

    private fun validateLength() = viewModelScope.launch {
        // The title is checked first, so one click emits at most one error. A body of 20012
        // characters emits BodyLengthError(12), the excess over the limit.
        if (getState().titleTextFieldState.text.length > 255) {
            eventChannel.emit(JournalEvent.TitleBodyLengthError)
        } else if (getState().bodyTextFieldState.text.length > 20000) {
            eventChannel.emit(
                JournalEvent.BodyLengthError(getState().bodyTextFieldState.text.length - 20000)
            )
        } else {
            // isSaving is raised before the request and lowered on both the success and the error
            // branch.
            updateState { it.copy(isSaving = true) }
            viewModelScope.launch {
                // isNew picks between updating the stored journal and syncing a new one. A new
                // journal gets a fresh random UUID and the current prayer's id; text is trimmed in
                // both cases.
                val result = if (!getState().isNew) {
                    tracker.logMessage("Edited Journal")
                    journalRepository.updateJournal(
                        getState().journal!!.copy(
                            title = getState().titleTextFieldState.text.toString().trim(),
                            entry = getState().bodyTextFieldState.text.toString().trim()
                        )
                    )
                } else {
                    journalRepository.syncJournalSuspend(
                        Journal.Json(
                            null,
                            syncUuid = UUID.randomUUID().toString(),
                            title = getState().titleTextFieldState.text.toString().trim(),
                            entry = getState().bodyTextFieldState.text.toString().trim(),
                            prayerId = getState().prayer?.id,
                            createdAt = Date(),
                            updatedAt = Date()
                        )
                    )
                }

                when (result) {
                    is Result.Success -> {
                        // The returned journal becomes the new baseline for syncUuid, entry and
                        // both text fields, so later dirty and exit checks compare against saved
                        // data.
                        syncUuid = result.value.syncUuid
                        entry = result.value.entry
                        updateState {
                            it.copy(
                                prayer = result.value.prayer,
                                journal = result.value,
                                titleTextFieldState = TextFieldState(result.value.title),
                                bodyTextFieldState = TextFieldState(result.value.entry),
                                isLoading = false,
                                isNew = false
                            )
                        }
                        updateState {
                            it.copy(
                                isSaving = false
                            )
                        }
                        // With isSaving now false and the fields equal to the saved journal,
                        // isDirty is false, so the button ends up disabled.
                        updateDirtyFlag()

                        eventChannel.emit(JournalEvent.Exit)
                    }

                    else -> {
                        updateState { it.copy(isSaving = false) }
                        eventChannel.emit(JournalEvent.SaveJournalError)
                    }
                }
            }
        }
    }

    /**
     * When no journal is loaded, the saved title and entry are null, so any text counts as dirty.
     * Trimming means " Hi " against a saved "Hi" is not dirty. The button also needs a non-blank
     * body and no save in progress.
     */
    private fun updateDirtyFlag() {
        val titleContent = getState().titleTextFieldState.text
        val entryContent = getState().bodyTextFieldState.text
        val isSaving = getState().isSaving

        val isDirty = (titleContent.trim() != getState().journal?.title?.trim()) ||
                (entryContent.trim() != getState().journal?.entry?.trim())

        updateState { it.copy(isSaveButtonEnabled = entryContent.isNotBlank() && isDirty && !isSaving) }
    }

    private fun setState(instance: JournalScreenState) {
        state.value = instance
    }

    /**
     * Locking on the view model makes the read, update and write sequence atomic among updateState
     * callers.
     */
    private fun updateState(update: (JournalScreenState) -> JournalScreenState) {
        synchronized(this) {
            val updatedState: JournalScreenState = update(getState())
            setState(updatedState)
        }
    }

    /**
     * Carries a Journal argument as a Parcelable inside a Bundle, and as URI-encoded JSON when it
     * appears in a route string.
     */
    class JournalNavType(isNullableAllowed: Boolean) : NavType<Journal?>(isNullableAllowed) {
        override val name = Journal::class.java.simpleName

        override fun get(bundle: Bundle, key: String): Journal? {
            // On API 33 and up the typed getParcelable is used. Older versions use the untyped
            // call and cast, which gives null for a non-Journal value.
            return if (SdkVersion.isAtLeastTiramisu()) {
                bundle.getParcelable(key, Journal::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(key) as? Journal
            }
        }

        override fun parseValue(value: String): Journal? {
            return Json.decodeFromString<Journal?>(value)
        }

        override fun put(bundle: Bundle, key: String, value: Journal?) {
            bundle.putParcelable(key, value)
        }

        /**
         * The JSON is URI-encoded so characters such as slashes or question marks don't break the
         * route string it is placed in.
         */
        override fun serializeAsValue(value: Journal?): String {
            return Uri.encode(Json.encodeToString<Journal?>(value))
        }
    }

}
