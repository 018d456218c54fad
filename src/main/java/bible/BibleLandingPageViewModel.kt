/*
 * Backs the Bible landing screen with one observable screen state and a one-shot stream of
 * effects, both driven by the screen's actions and calls. Loading runs through refresh or
 * syncBible: translations are fetched, the selected translation's manifest and CSS are read, and
 * then a book and chapter or a daily-reading day is chosen. The chosen book, chapter and save date
 * are kept in SessionStore so a selection can be restored on the same day. Daily mode indexes a
 * 15-date window in which index 7 is today. Chapter HTML and daily readings are loaded in
 * viewModelScope coroutines.
 */
package bible

import adapters.addDays
import adapters.isOlderThan
import adapters.isToday
import adapters.minDate
import adapters.formatUsIsoDate
import adapters.logDebugWithTag
import adapters.logWarningWithTag
import adapters.readStreamAsString
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.bible.BibleBook
import app.hallow.android.models.bible.BibleManifest
import app.hallow.android.repositories.BibleRepository2
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.Language
import app.hallow.android.ui.Size2
import app.hallow.android.ui.ThemeMode
import app.hallow.android.utilities.ApiResult
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BibleLandingPageViewModel(
    private val bibleRepositoryV2: BibleRepository2,
    private val settingsRepository: SessionStore,
    private val settingsApiRepository: SettingsStore,
) : ViewModel() {
    /**
     * Property initializers run in declaration order, so this one calls isDailyReadingEnabled()
     * before the init block runs.
     */
    private val _state = mutableStateOf(
        BibleLandingPageScreenState(
            isDailySelected = isDailyReadingEnabled(),
        ),
    )

    /**
     * With no replay and a one-slot buffer, an event sent while nobody collects is not kept for
     * later collectors. A second tryEmit while one event is still buffered fails, and that event
     * is lost.
     */
    private val _events = MutableSharedFlow<BibleEffect>(extraBufferCapacity = 1)
    val events = _events.asSharedFlow()

    /**
     * Starting at minDate lets the first refresh() get past the 5-second throttle.
     */
    private var lastRefreshTime = minDate

    // 15 days, from a week before today to a week after
    private val dayHistory =
        (0 until 15).map { dayOffset ->
            val date = Date().addDays(-7)
            // Offset 0 gives today minus 7 days and offset 7 gives today, so index 7 is the
            // default "today" index used by selectIndex and applyManifest.
            date.addDays(dayOffset)
        }

    val state get() = _state.value
    private fun setState(newState: BibleLandingPageScreenState) {
        _state.value = newState
    }

    /**
     * The current state is read and replaced inside one lock, so two updateState calls from
     * different threads cannot overwrite each other's change.
     */
    private fun updateState(transform: BibleLandingPageScreenState.() -> BibleLandingPageScreenState) =
        synchronized(this) { setState(transform(state)) }

    init {
        // A missing or unreadable daily.css is logged, and the state gets a null CSS.
        val css =
            try {
                BaseApplication.instance.assets.open("daily.css").readStreamAsString()
            } catch (e: Exception) {
                logDebugWithTag("BibleLandingPageViewModelV2", "Failed to load daily.css", e)
                null
            }

        updateState {
            withBibleSettings(
                list = this@BibleLandingPageViewModel.dayHistory,
                css = css,
                fontSize = Size2.fromName(settingsApiRepository.globalSettings.tosFontSize) ?: Size2.MEDIUM,
                haveDailyReadings = settingsRepository.didBibleHaveDailyReadings,
                isDarkMode = settingsRepository.selectedTheme == ThemeMode.DARK,
            )
        }
        // Any saved selection from an earlier day is dropped, so a new day starts without a
        // restored book or chapter.
        if (!settingsRepository.lastSelectedBibleBookDate.isToday()) {
            clearSavedBible()
        }
    }

    /**
     * These are declared after init, so they are assigned only after the init block runs; init
     * must not use them.
     */
    private var dailyLoaded = false
    private var dailyReadingJob: Job? = null
    private var languageCheckEnabled = false

    fun enableLanguageCheck() {
        languageCheckEnabled = true
    }

    /**
     * Does nothing until enableLanguageCheck() has been called, and at most once overall, because
     * setOnboardingSeen() sets the flag that is checked here. It also skips the prompt when the
     * open Bible already matches the app language, where "tl" counts as a match for ENGLISH_PH.
     */
    private fun promptTranslationDownload() {
        if (languageCheckEnabled) {
            val bible = _state.value.bible
            val translations = _state.value.bibleTranslations
            val currentLang = settingsRepository.getAppLanguage()
            if (bible == null || translations == null || bible.language == currentLang.languageCode ||
                (bible.language == "tl" && currentLang == Language.ENGLISH_PH) ||
                settingsRepository.hasShownBibleLanguageDialog
            ) {
                return
            }

            // Picks the first translation that is available but not yet stored locally and matches
            // the app language. If none matches, no dialog is shown.
            val promptTranslation =
                translations.translations
                    .filter { it.available && !it.hasLocalFile }
                    .find { currentLang.languageCode == it.language || (it.language == "tl" && currentLang == Language.ENGLISH_PH) }
                    ?: return

            emitEvent(BibleEffect.ShowBibleLanguageDialog(promptTranslation.fullLanguageName))
        }
    }

    // Resets the saved book, chapter and save date
    private fun clearSavedBible() {
        settingsRepository.lastSelectedBibleBook = null
        settingsRepository.lastSelectedBibleChapterIndex = 0
        settingsRepository.lastSelectedBibleBookDate = minDate
    }

    fun setOnboardingSeen() {
        settingsRepository.hasShownBibleLanguageDialog = true
    }

    /**
     * Resets everything to a loading state and then forces a full reload. If the last-used
     * translation's manifest is missing, its files are deleted before the sync, and a failed sync
     * is only logged before refresh(true) still runs.
     */
    fun syncBible() {
        clearSavedBible()
        // Cleared so that an error 8000 on the newest day can again fall back from daily mode
        // after the reload.
        dailyLoaded = false
        clearSelection()
        val translations = _state.value.bibleTranslations
        updateState { withLoadingState() }
        lastRefreshTime = Date()
        translations
            ?.translations
            ?.find { it.id == settingsRepository.lastBibleTranslationId }
            ?.let { bibleRepositoryV2.deleteBibleFilesIfManifestMissing(it) }
        viewModelScope.launch {
            try {
                bibleRepositoryV2.syncBibleTranslation()
            } catch (e: Exception) {
                logDebugWithTag("BibleLandingPageViewModelV2", "syncBibleTranslation() | fail: $e", e)
            }
            refresh(true)
        }
    }

    /**
     * Returns a label only in daily mode. An index outside the 15-date window gives null, not an
     * exception.
     */
    val selectedDateLabel: String?
        get() {
            if (_state.value.isDailySelected) {
                val dayIndex = _state.value.currentChapterIndex
                val label = dayHistory.getOrNull(dayIndex)
                return if (label != null) label.formatUsIsoDate() else null
            }
            return null
        }

    /**
     * Not bounded here: in daily mode, index 14 gives 15, which is past the end of dayHistory.
     */
    val nextIndex: Int?
        get() =
            if (_state.value.isDailySelected) {
                _state.value.currentChapterIndex + 1
            } else {
                null
            }

    fun emitEvent(event: BibleEffect) {
        _events.tryEmit(event)
    }

    /**
     * Needs the pop-up flag and at least 3 completed events.
     */
    fun shouldShowStreakPrompt(): Boolean = settingsRepository.shouldShowBibleMenuPopUpDialog && settingsRepository.bibleCompletedEvents > 2

    fun setFontSize(size: Size2) {
        settingsApiRepository.globalSettings.tosFontSize = size.name.lowercase()
        updateState { withFontSize(size) }
    }

    /**
     * Saves the theme and also mirrors it into the screen state, then returns the mode it chose.
     */
    fun setDarkMode(isDark: Boolean): ThemeMode {
        val mode = if (isDark) ThemeMode.DARK else ThemeMode.LIGHT
        settingsRepository.selectedTheme = mode
        updateState { withDailyLoaded(isDark) }
        return mode
    }

    fun clearSelection() {
        updateState { withDaysList() }
    }

    /**
     * The deep link holds a book id and a 1-based chapter. A book "JHN" with chapter 3 gives index
     * 2, and a missing chapter gives index 0. Nothing happens if no Bible is loaded or the book id
     * is not in it.
     */
    fun handleDeeplink(deeplink: Deeplink) {
        val bookName = deeplink.firstValue
        val chapterNumber = deeplink.secondValueAsInt
        val chapterIndex = (chapterNumber ?: 1) - 1
        val translations = _state.value.bible ?: return
        val book = translations.books?.firstOrNull { it.id == bookName } ?: return
        selectBook(book, chapterIndex)

        viewModelScope.launch {
            // The scroll event is sent 50 ms after selectBook has updated the state.
            delay(50)
            emitEvent(BibleEffect.ScrollToChapter(chapterIndex))
        }
    }

    /**
     * Three failure paths exist: no selected translation, unreadable CSS, or any other exception.
     * Each returns null and sets errorFetchingData. Only the success path stores the manifest and
     * its CSS and clears the error flag.
     */
    private fun loadSelectedBible2(): BibleManifest? {
        try {
            val bible =
                bibleRepositoryV2.getSelectedBibleTranslation()
                    ?: run {
                        logWarningWithTag("BibleLandingPageViewModelV2", "loadSelectedBible() | no translation found")
                        updateState { withBibleFailure() }
                        return null
                    }

            val css =
                try {
                    FileInputStream(File(bible.localCssPath)).readStreamAsString()
                } catch (e: Exception) {
                    logDebugWithTag("BibleLandingPageViewModelV2", "Failed to load ${bible.localCssPath}", e)
                    updateState { withDailyFailure() }
                    return null
                }

            updateState { withManifest(bible, css) }
            return bible
        } catch (e: Exception) {
            logDebugWithTag("BibleLandingPageViewModelV2", "loadSelectedBible() | Error: $e", e)
            updateState { withFailure() }
            return null
        }
    }

    fun incrementCounter() {
        settingsRepository.bibleCompletedEvents = settingsRepository.bibleCompletedEvents + 1
    }

    fun refresh(force: Boolean = false) {
        // Calls within 5 seconds of the last refresh are ignored unless force is true. For
        // example, a second call 3 seconds after the first does nothing. The timestamp is updated
        // before the coroutine starts, so overlapping calls are throttled as well.
        if (force || lastRefreshTime.isOlderThan(5, TimeUnit.SECONDS)) {
            lastRefreshTime = Date()
            updateState { copy(isLoading = true) }
            viewModelScope.launch {
                loadBibleData()
                updateState { copy(isLoading = false) }
            }
        }
    }

    fun disableSyncOnLaunch() {
        settingsRepository.shouldShowBibleMenuPopUpDialog = false
    }

    /**
     * Switches to daily mode on the given day in the window; 7 is today. Any saved book selection
     * is cleared first.
     */
    fun selectIndex(index: Int = 7) {
        clearSavedBible()
        clearSelection()
        updateState { withLoadingIndex(index) }
        saveIndex(index)
    }

    fun selectBook(
        book: BibleBook,
        preferredIndex: Int?,
    ) {
        // Leaving daily mode counts as a change even when the same book is picked again, so the
        // chapter cache is reset and the selection is saved.
        val bookChanged =
            _state.value.currentBook?.id != book.id ||
                _state.value.isDailySelected
        clearSelection()
        if (bookChanged) {
            val index = preferredIndex ?: 0
            updateState { withSelectedBookAndChapter(book, index) }
            saveBook(book)
            saveIndex(index)
        } else if (preferredIndex != null && preferredIndex != _state.value.currentChapterIndex) {
            updateState { withPreferredIndex(preferredIndex) }
            saveIndex(preferredIndex)
        }
    }

    private fun saveBook(book: BibleBook?) {
        // In daily mode nothing is stored, and saving the same book again keeps its stored
        // chapter.
        if (_state.value.isDailySelected || book == null || settingsRepository.lastSelectedBibleBook == book.id) return
        settingsRepository.lastSelectedBibleBook = book.id
        // The chapter is reset to 0 because it belonged to the previous book. saveIndex then
        // writes the real index.
        settingsRepository.lastSelectedBibleChapterIndex = 0
        settingsRepository.lastSelectedBibleBookDate = Date()
    }

    /**
     * Daily mode loads the reading for the day at this index and stores nothing; no reading is
     * requested until a Bible language is known. Book mode prefetches the chapter and stores the
     * index along with today's date.
     */
    private fun saveIndex(index: Int) {
        if (_state.value.isDailySelected) {
            _state.value.bible?.language?.let {
                loadDailyReading(it, index)
            }
            return
        }

        prefetchChapter(index)
        settingsRepository.lastSelectedBibleChapterIndex = index
        settingsRepository.lastSelectedBibleBookDate = Date()
    }

    /**
     * The cache is keyed only by chapter index, which is why every book change empties
     * chapterContentMap. Indexes are 0-based and the repository takes 1-based chapter numbers, so
     * index 0 requests chapter 1. A failed fetch leaves the cache unchanged.
     */
    private fun prefetchChapter(index: Int) {
        if (_state.value.chapterContentMap.containsKey(index)) return
        val bible = _state.value.bible ?: return
        val book = _state.value.currentBook ?: return
        viewModelScope.launch {
            val response =
                bibleRepositoryV2.getChapterHtml(
                    bible = bible,
                    bookId = book.id,
                    chapterNumber = index + 1,
                )
            if (response is ApiResult.ApiSuccess) {
                // guard against prefetch returning after the user has navigated to a different book.
                if (_state.value.currentBook?.id != book.id) return@launch
                updateState {
                    copy(chapterContentMap = chapterContentMap + (index to response.value))
                }
            }
        }
    }

    @Suppress("MagicNumber")
    private fun loadDailyReading(
        lang: String,
        lastAvailableIndex: Int,
    ) {
        // The date is worked out the same way as in dayHistory. Index 9 gives today minus 7 plus
        // 9, which is two days from now.
        val validThroughDate = Date().addDays(-7)
        val newDate = validThroughDate.addDays(lastAvailableIndex)
        updateState { withRefreshing() }

        // Only the newest request may update the state. The earlier job is cancelled, and the
        // isActive check below drops a response that arrives after cancellation.
        dailyReadingJob?.cancel()
        dailyReadingJob = viewModelScope.launch {
            val response = bibleRepositoryV2.getDailyReadings(newDate, lang)
            if (!isActive) return@launch
            if (response is ApiResult.ApiSuccess) {
                val bibleDaily = response.value
                dailyLoaded = true
                settingsRepository.didBibleHaveDailyReadings = true
                updateState { copy(currentDaily = bibleDaily, isLoadingDailyReadings = false, haveDailyReadings = true) }
            } else if (response is ApiResult.ApiFailure) {
                updateState { copy(isLoadingDailyReadings = false) }
                val e = response.exception
                when {
                    // Error 8000 on the newest day: fall back to chapter 0 unless a daily reading has loaded
                    e is NetworkPromise.ApiException &&
                        e.errorCode == 8000 &&
                        lastAvailableIndex == 7 -> {
                        settingsRepository.didBibleHaveDailyReadings = false
                        if (!dailyLoaded && _state.value.isDailySelected) {
                            updateState { copy(isDailySelected = false, currentChapterIndex = 0, haveDailyReadings = false) }
                            // isDailySelected is already false here, so this saveIndex prefetches
                            // and stores chapter 0 of the current book.
                            saveIndex(0)
                        }
                    }
                }
            }
        }
    }

    fun onAction(action: BibleScreenAction) {
        when (action) {
            is BibleScreenAction.SelectBookChapter -> {
                selectBook(action.book, action.chapterIndex)
                // Unlike the deep-link path, this scroll event is sent right away with no delay.
                emitEvent(BibleEffect.ScrollToChapter(action.chapterIndex))
            }
            is BibleScreenAction.SelectDailyReadingDate -> selectIndex(action.index)
            is BibleScreenAction.ToolbarScrolled -> updateState { withToggledFlag(action) }
            is BibleScreenAction.ChapterOverscroll -> {
                updateState { withIndex(action) }
                // In daily mode this loads the reading for the new position; in book mode it
                // prefetches and stores that chapter.
                saveIndex(action.newPosition)
            }
            is BibleScreenAction.RetryLoad -> syncBible()
            is BibleScreenAction.OpenDrawer -> {}
            is BibleScreenAction.TapContent -> emitEvent(BibleEffect.TapAudioContent(action.data, action.isTop))
        }
    }

    /**
     * Translations are loaded first so promptTranslationDownload can see them. The book and
     * chapter are re-chosen only when no book is selected, as after syncBible, or when the
     * manifest version has changed. Otherwise the user's current position is kept.
     */
    private suspend fun loadBibleData() {
        loadTranslations()

        val prevVersion = _state.value.bible?.version
        val bible = loadSelectedBible2() ?: return
        if (_state.value.currentBook == null || prevVersion != bible.version) {
            applyManifest(bible)
        }
        promptTranslationDownload()
    }

    private suspend fun loadTranslations() {
        val response = bibleRepositoryV2.getBibleTranslations()
        if (response is ApiResult.ApiSuccess) {
            val bibleTranslations = response.value
            updateState { withTranslations(bibleTranslations) }
        }
        if (response is ApiResult.ApiFailure) {
            logDebugWithTag("BibleLandingPageViewModelV2", "Failed to get translations", response.exception)
        }
    }

    private fun applyManifest(bible: BibleManifest) {
        val bookId = settingsRepository.lastSelectedBibleBook
        val chapterIndex = settingsRepository.lastSelectedBibleChapterIndex

        // If no book was saved, or the saved id is not in this manifest, the first book is used;
        // first() throws NoSuchElementException when the manifest lists no books.
        val book = bible.books.find { it.id == bookId } ?: (bible.books).first()
        // always refresh daily readings
        loadDailyReading(bible.language, 7)

        // Daily mode always opens on today, index 7. Book mode restores the saved chapter, which
        // is 0 after clearSavedBible().
        val newIndex = if (_state.value.isDailySelected) 7 else chapterIndex
        updateState { withSelectedBook(book, newIndex) }

        saveBook(book)
        saveIndex(newIndex)
    }

    /**
     * Daily mode is the starting view only when daily readings were available before and no book
     * selection was saved today.
     */
    private fun isDailyReadingEnabled(): Boolean = settingsRepository.didBibleHaveDailyReadings && !settingsRepository.lastSelectedBibleBookDate.isToday()

    private fun BibleLandingPageScreenState.withTranslations(translations: BibleTranslations) =
        copy(
            bibleTranslations = translations,
        )

    private fun BibleLandingPageScreenState.withRefreshing() =
        copy(
            isLoadingDailyReadings = true,
            currentDaily = null,
        )

    private fun BibleLandingPageScreenState.withBibleSettings(
        list: List<Date>,
        css: String?,
        fontSize: Size2,
        haveDailyReadings: Boolean,
        isDarkMode: Boolean,
    ) = copy(
        dailyReadingDates = list,
        encodedDailyReadingsCss = css,
        selectedBibleTextSize = fontSize,
        haveDailyReadings = haveDailyReadings,
        isDarkMode = isDarkMode,
    )

    /**
     * Clearing currentBook makes the next loadBibleData run applyManifest again.
     */
    private fun BibleLandingPageScreenState.withLoadingState() =
        copy(
            isLoading = true,
            currentBook = null,
            isDailySelected = false,
        )

    private fun BibleLandingPageScreenState.withBibleFailure() =
        copy(
            errorFetchingData = true,
        )

    private fun BibleLandingPageScreenState.withDailyFailure() =
        copy(
            errorFetchingData = true,
        )

    /**
     * haveDailyReadings is read again from the repository, so it reflects the latest daily-reading
     * outcome.
     */
    private fun BibleLandingPageScreenState.withManifest(
        bible: BibleManifest,
        css: String?,
    ) = copy(
        bible = bible,
        encodedBibleCss = css,
        errorFetchingData = false,
        haveDailyReadings = settingsRepository.didBibleHaveDailyReadings,
    )

    private fun BibleLandingPageScreenState.withFailure() =
        copy(
            errorFetchingData = true,
        )

    /**
     * Emptying the chapter cache keeps chapters from the previous book or manifest from showing
     * under the new selection.
     */
    private fun BibleLandingPageScreenState.withSelectedBook(
        book: BibleBook,
        index: Int,
    ) = copy(currentBook = book, currentChapterIndex = index, chapterContentMap = emptyMap())

    private fun BibleLandingPageScreenState.withSelectedBookAndChapter(
        book: BibleBook,
        index: Int,
    ) = copy(
        currentBook = book,
        isDailySelected = false,
        currentChapterIndex = index,
        // a different book's chapter content must not bleed into the new
        // selection
        chapterContentMap = emptyMap(),
    )

    /**
     * Entering daily mode also expands the toolbar and drops cached book chapters.
     */
    private fun BibleLandingPageScreenState.withLoadingIndex(index: Int) =
        copy(
            isDailySelected = true,
            currentChapterIndex = index,
            chapterContentMap = emptyMap(),
            toolbarCollapsed = false,
        )

    private fun BibleLandingPageScreenState.withFontSize(size: Size2) =
        copy(
            selectedBibleTextSize = size,
        )

    private fun BibleLandingPageScreenState.withDailyLoaded(isDark: Boolean) =
        copy(
            isDarkMode = isDark,
        )

    /**
     * Used by every selection change so that selected verses never carry over to another book,
     * chapter or day.
     */
    private fun BibleLandingPageScreenState.withDaysList() =
        copy(
            selectedVerses = emptyMap(),
        )

    private fun BibleLandingPageScreenState.withPreferredIndex(index: Int) =
        copy(
            currentChapterIndex = index,
        )

    /**
     * The toolbar counts as collapsed whenever the last scroll was not upward.
     */
    private fun BibleLandingPageScreenState.withToggledFlag(action: BibleScreenAction.ToolbarScrolled) =
        copy(
            toolbarCollapsed = !action.scrolledUp,
        )

    private fun BibleLandingPageScreenState.withIndex(action: BibleScreenAction.ChapterOverscroll) =
        copy(
            currentChapterIndex = action.newPosition,
        )

    companion object
}
