/*
 * Holds the state of a Bible picker: the translation list, the downloaded bibles, the preferred
 * locale languages and the selected id, exposed as a Compose state snapshot. loadTranslations
 * should run first, because its fetch supplies the cookies that selectBible needs before it can
 * download an online translation. selectBible marks a choice at once, then either downloads it and
 * rolls back on failure, or saves the id and reports at once. Every state change goes through
 * updateState, and finished selections are announced through downloadEventLiveData.
 */
package app.di.injection

import adapters.showResource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.hallow.android.R
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.models.bible.Bible
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.ConnectivityChecker
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.LocaleUtils
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

class BibleSelectionViewModel(
    private val bibleRepository: BibleRepository,
    private val networkStateManager: ConnectivityChecker,
    private val settingsRepository: SessionStore,
) : ViewModel() {

    /**
     * Set only when the translation fetch succeeds, and passed to every translation download.
     */
    private var cookies: List<String>? = null

    /**
     * LinkedHashSet keeps the locale preference order and drops repeated languages, so en-US
     * followed by en-GB yields just "en".
     */
    private val uiState: MutableState<BibleSelectionState> =
        mutableStateOf(
            BibleSelectionState(
                locales = LocaleUtils.getPreferredLocales().mapTo(LinkedHashSet()) { it.language }
            )
        )

    val state: BibleSelectionState
        get() = uiState.value

    /**
     * Carries true after a translation download reports success or after a local or
     * non-translation bible is chosen, and never carries false.
     */
    private val downloadEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val downloadEventLiveData: LiveData<ConsumableEvent<Boolean>> = downloadEvent

    fun selectBible(bible: Bible) {
        val hasLocalFile = bible.hasLocalFile
        /// we can't switch to an online bible if we're offline
        if (!hasLocalFile && !networkStateManager.isOnline()) {
            showResource(R.string.general_phrase_no_internet_connection)
            return
        }

        // -1 stands for "nothing selected", so a failed first download resets selectedId to -1.
        val previousId = state.selectedBible?.id ?: -1
        // The selection shows at once, before any download finishes.
        updateState {
            it.copy(selectedId = bible.id)
        }

        if (!hasLocalFile && bible is BibleTranslations.BibleTranslation) {
            // Until translations have loaded there are no cookies, so nothing downloads and no
            // event fires.
            val cookies = this.cookies ?: return

            bibleRepository.downloadBibleTranslation2(bible, cookies)
                .failUi {
                    // Restores the earlier selection if the download failed and no other bible
                    // was picked meanwhile.
                    updateState {
                        // Example: with bible 3 selected, picking 7 and failing restores 3, but if
                        // 9 was picked during the download the state is left alone.
                        if (it.selectedBible?.id == bible.id) it.copy(selectedId = previousId) else it
                    }
                }
                .successUi { downloaded ->
                    if (downloaded) {
                        downloadEvent.value = ConsumableEvent(true)
                    }
                }
                .fail {
                    showResource(R.string.error_network)
                }
        } else {
            // Saved here so the next loadTranslations can pick this bible as the default.
            settingsRepository.lastBibleTranslationId = bible.id
            updateState {
                it.copy(selectedId = bible.id)
            }
            // Local bibles and non-translation bibles count as ready at once, so the event fires
            // without a download.
            downloadEvent.value = ConsumableEvent(true)
        }
    }

    fun loadTranslations() {
        bibleRepository.fetchBibleTranslations()
            .success { translations ->
                cookies = translations.cookies
                updateState {
                    state.copy(
                        translations = translations.translations,
                        defaultBible = if (settingsRepository.lastBibleTranslationId != -1) {
                            // A saved id missing from the list falls back to the server's
                            // selectedTranslation, and first throws if that id is absent too.
                            translations.translations.firstOrNull { tr ->
                                tr.id == settingsRepository.lastBibleTranslationId
                            } ?: translations.translations.first { tr ->
                                tr.id == translations.selectedTranslation
                            }
                        } else {
                            translations.translations.first { tr ->
                                tr.id == translations.selectedTranslation
                            }
                        }
                    )
                }
            }

        // Runs alongside the fetch, so either may finish first, and fetched translations still
        // take precedence in the state.
        bibleRepository
            .loadDownloadedBibles()
            .success { downloadedBibles ->
                updateState {
                    state.copy(
                        downloadedBibles = downloadedBibles
                    )
                }
            }
    }

    private fun setState(
        value: BibleSelectionState,
    ) { uiState.value = value }

    /**
     * The transform gets the current snapshot and returns the replacement.
     */
    private fun updateState(
        transform: (BibleSelectionState) -> BibleSelectionState
    ) {
        // Callbacks may arrive off the main thread, and locking keeps each read-transform-write
        // whole between updateState calls.
        synchronized(this) {
            val from = state
            setState(transform(from))
        }
    }

    companion object
}
