/*
 * Holds the state of the Bible translation picker and applies a user's choice, downloading the
 * translation first when it isn't stored locally. loadTranslations fills in the list, the default
 * choice and the downloaded translations. It also keeps the server's cookies, which selectBible
 * needs to start a download, so it has to succeed before a translation that isn't downloaded can
 * be selected. Every state change goes through updateState on one Compose state object, and each
 * completed selection saves the id and emits true on events.
 */
package app.bible.settings

import android.widget.Toast
import adapters.MainThreadRunner
import adapters.logDebugWithTag
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.models.bible.Bible
import app.hallow.android.repositories.BibleRepository2
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.ConnectivityChecker
import app.hallow.android.utilities.LocaleUtils
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BibleTranslationSelectionViewModelV2(
    private val bibleRepositoryV2: BibleRepository2,
    private val networkStateManager: ConnectivityChecker,
    private val settingsRepository: SessionStore,
) : ViewModel() {
    companion object {
        private const val TAG = "BibleTranslationSelectionViewModelV2"
    }

    /**
     * Null until loadTranslations succeeds; while it is null, choosing a translation that isn't
     * downloaded is undone with a network error.
     */
    private var cookies :List<Map<String, String>>? = null

    private val uiState: MutableState<BibleTranslationSelectionDialogState>

    /**
     * With replay = 0, a collector that subscribes later never sees an earlier selection; the
     * one-slot buffer lets tryEmit succeed from non-suspending code without waiting for a slow
     * collector.
     */
    private val _selectionEvents = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    val events: SharedFlow<Boolean> = _selectionEvents.asSharedFlow()

    init {
        // LinkedHashSet keeps languages in first-seen order and drops repeats, so the locales
        // en-US and en-GB yield the single entry en.
        val locales = LinkedHashSet<String>()
        LocaleUtils.getLocales().forEach { item ->
            locales.add(item.language)
        }

        uiState = mutableStateOf(BibleTranslationSelectionDialogState(locales = locales))
    }

    fun getUiState(): BibleTranslationSelectionDialogState {
        return uiState.value
    }

    private fun setState(state: BibleTranslationSelectionDialogState) {
        uiState.value = state
    }

    private fun updateState(block: BibleTranslationSelectionDialogState.() -> BibleTranslationSelectionDialogState) {
        // The lock makes the read and the write one step, so an update from a coroutine cannot
        // overwrite another caller's update made in between.
        synchronized(this) {
            val newState = block.invoke(getUiState())
            setState(newState)
        }
    }

    fun selectBible(bible: Bible) {
        val downloaded = bible.hasLocalFile
        val previousId = getUiState().selectedBible?.id ?: -1

        // The new id shows at once when the file is local or the device is online; offline with
        // nothing downloaded, only a toast appears and the state is left unchanged.
        if (downloaded || networkStateManager.isOnline) {
            updateState {
                copy(selectedId = bible.id)
            }
        } else {
            MainThreadRunner.postIntToMain(R.string.general_phrase_no_internet_connection, Toast.LENGTH_LONG)
            return
        }

        if (!downloaded && bible is BibleTranslations.BibleTranslation) {
            val cookiesCopy :List<Map<String, String>>? = cookies
            if (cookiesCopy == null) {
                // Without cookies the download cannot start, so revert to the current selection
                updateState {
                    copy(selectedId = getUiState().selectedBible?.id ?: -1)
                }
                MainThreadRunner.postIntToMain(R.string.error_network, Toast.LENGTH_LONG)

                return
            }

            // The selection event fires only after the download succeeds. A failure is logged and
            // reported, and the earlier selection is restored.
            viewModelScope.launch {
                try {
                    bibleRepositoryV2.downloadBibleTranslation(
                        translation = bible,
                        cookies = cookiesCopy,
                    )

                    settingsRepository.lastBibleTranslationId = bible.id

                    updateState {
                        copy(selectedId = bible.id)
                    }

                    _selectionEvents.tryEmit(true)
                } catch (ex: Exception) {
                    logDebugWithTag(TAG, "Download failed", ex)
                    updateState {
                        // The revert happens only if this translation is still the selected one:
                        // if the user picked B while A was downloading and A then fails, B stays
                        // selected.
                        if (selectedBible?.id == bible.id) copy(selectedId = previousId) else this
                    }
                    MainThreadRunner.postIntToMain(R.string.error_network, Toast.LENGTH_LONG)
                }
            }

            return
        }

        // Local files, and Bible types other than BibleTranslation, are committed at once: the id
        // is saved, the state is updated and the event is sent without waiting.
        settingsRepository.lastBibleTranslationId = bible.id

        updateState {
            copy(selectedId = bible.id)
        }

        _selectionEvents.tryEmit(true)
    }

    fun loadTranslations() {
        viewModelScope.launch {
            val translationsRequest = bibleRepositoryV2.getBibleTranslations()

            if (translationsRequest is app.hallow.android.utilities.Result.Success) {
                val bibleTranslations = translationsRequest.value

                // Kept for later calls to downloadBibleTranslation from selectBible.
                cookies = bibleTranslations.cookies

                // A saved translation wins over the server's default one
                val selectedTranslation = settingsRepository.lastBibleTranslationId
                val translationFound: BibleTranslations.BibleTranslation? =
                    if (selectedTranslation != -1) {

                        bibleTranslations.translations.find { item ->
                            item.id == settingsRepository.lastBibleTranslationId
                        }
                    } else {
                        bibleTranslations.translations.find { item ->
                            item.id == bibleTranslations.selectedTranslation
                        }
                    }

                updateState {
                    copy(
                        translations = bibleTranslations.translations,
                        defaultBible = translationFound,
                    )
                }
            }

            if (translationsRequest is app.hallow.android.utilities.Result.Failure) {
                logDebugWithTag(TAG, "Failed to get translations", translationsRequest.exception)
            }

            // This runs after both the success and failure branches, so the downloaded list is
            // refreshed even when fetching the translations fails.
            val downloadedTranslations = bibleRepositoryV2.getDownloadedBibleTranslations()

            updateState {
                copy(downloadedBibles = downloadedTranslations)
            }
        }
    }
}
