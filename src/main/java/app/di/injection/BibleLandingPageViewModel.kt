/*
 * Backs the Bible landing screen. It holds, as LiveData, whether daily-readings mode or a book is
 * selected, the current index, and caches of fetched chapter content and daily readings. fetchData
 * loads the translation list and the selected translation's manifest, and onManifestLoaded then
 * picks a book and posts a starting index. The two observers registered in init react to book and
 * index changes: they store reading progress in the session store and fetch either a chapter or
 * the reading for a date. Most writes use postValue, so a read of .value right after a post can
 * still see the old value.
 */
package app.di.injection

import adapters.addDays
import adapters.isToday
import adapters.minDate
import adapters.readStreamAsString
import adapters.combineLatest2
import adapters.formatMonthDayBest
import adapters.formatUsIsoDate
import adapters.logDebug
import adapters.logDebugWithTag
import adapters.logErrorWithTag
import adapters.logWarnWithTag
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.responses.BibleContentResponse
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.api.responses.DailyReading
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.bible.BibleBook
import app.hallow.android.models.bible.BibleManifest
import app.hallow.android.models.bible.Verse
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.Language
import app.hallow.android.ui.TextSize
import app.hallow.android.utilities.runDelayed
import app.navigation.RefreshableViewModel
import java.io.File
import java.io.FileInputStream
import java.util.Date
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

/**
 * settingsRepository holds the persisted selection, progress counters and flags.
 * settingsApiRepository is only read for the global font size setting.
 */
class BibleLandingPageViewModel(
    private val userRepository: UserRepository,
    private val bibleRepository: BibleRepository,
    private val settingsRepository: SessionStore,
    private val settingsApiRepository: SettingsStore,
) : RefreshableViewModel<BibleManifest>() {

    companion object

    // --- State & LiveData ---

    // The 15-day calendar strip; index 7 is today
    val recentDates = (0 until 15).map {
        // Each element is computed once, at construction. Element i is today minus 7 plus i, so
        // index 0 is seven days ago and index 14 is seven days ahead.
        val today = Date()
        val start = today.addDays(-7)
        start.addDays(it)
    }

    // Exposed Data / Resources
    private val translationsData = MutableLiveData<BibleTranslations>()
    private val translationsLive: LiveData<BibleTranslations> = translationsData

    /**
     * True while a daily reading request is in flight; fetchDailyContent sets it and clears it in
     * always.
     */
    private val dailyLoading = MutableLiveData<Boolean>(false)
    private val dailyLoadingLive: LiveData<Boolean> = dailyLoading

    // UI State Selectors
    private val dailySelected = MutableLiveData(
        settingsRepository.didBibleHaveDailyReadings && !settingsRepository.lastSelectedBibleBookDate.isToday()
    )
    /**
     * Null until a manifest has been loaded, and again after reset. dailySelected starts true only
     * when the translation had daily readings and the stored selection is not from today.
     */
    private val selectedBookData = MutableLiveData<BibleBook?>()
    private val selectedBookLive: LiveData<BibleBook?> = selectedBookData

    private val dailyReadingData = MutableLiveData<DailyReading?>()
    private val dailyReadingLive: LiveData<DailyReading?> = dailyReadingData

    /**
     * In daily mode this is a position in recentDates, otherwise a 0-based chapter. It is written
     * by selectBook, selectDailyReadings, onManifestLoaded and the daily-reading failure path, and
     * the UI can post to it through getChapterIndexLive.
     */
    private val chapterIndexData = MutableLiveData<Int>()

    // Content Caches
    private val chapterContentData = MutableLiveData<Map<Int, List<Verse>>>()
    /**
     * Within this class the map is only ever replaced with an empty one, by clearChapterContent.
     */
    private val chapterContentLive: LiveData<Map<Int, List<Verse>>> = chapterContentData

    private val verseListData = MutableLiveData<List<Verse>>()
    private val verseListLive: LiveData<List<Verse>> = verseListData

    /**
     * Fetched chapters keyed by 0-based chapter index. fetchChapterContent adds to it, and it is
     * emptied on a book change or when daily readings are selected.
     */
    private val loadedChaptersData = MutableLiveData<Map<Int, BibleContentResponse>>()
    private val loadedChaptersLive: LiveData<Map<Int, BibleContentResponse>> = loadedChaptersData

    // Derived LiveData for UI Titles
    private val titleLive: LiveData<String?> =
        combineLatest2(dailySelected, selectedBookLive) { isDaily, book ->
            bookTitle(isDaily, book)
        }

    /** Whether the selected translation's files are on the device (the browser binding hides its book and chapter buttons then). */
    private val isDownloaded: LiveData<Boolean> = data.map { it.hasLocalFile }

    /**
     * Gives a date label in daily mode and a 1-based chapter number otherwise; see chapterLabel.
     */
    private val chapterLabelLive: LiveData<String?> =
        combineLatest2(dailySelected, chapterIndexData) { isDaily, index ->
            chapterLabel(isDaily, index)
        }

    // Complex Logic Holders
    private var dailyCheck: Function0<Boolean> = { isDailyDisabled() }

    // Assets Content
    private var dailyCss: String? = try {
        // Read from the app assets once, at construction; it stays null if the asset can't be
        // opened.
        BaseApplication.instance.assets.open("daily.css").let { it.readStreamAsString() }
    } catch (e: Exception) {
        logDebugWithTag("BibleLandingPageViewModel", "Failed to load daily.css", e)
        null
    }

    /**
     * Verses handed over by a deeplink or by setVerses; deeplink verses carry only chapter and
     * verse numbers, with empty text.
     */
    private var verses: List<Verse>? = null
    /**
     * Becomes true after any successful daily reading, so a later error 8000 no longer forces the
     * screen out of daily mode.
     */
    private var hasLoadedDaily = false
    /**
     * Loaded from the manifest's localCssPath on each manifest load; null if the file can't be
     * read.
     */
    private var localCss: String? = null

    init {
        // The stored selection is kept only when lastSelectedBibleBookDate is today's date.
        if (!settingsRepository.lastSelectedBibleBookDate.isToday()) {
            // resetSelection clears the stored book and sets the chapter to 0. A selection from an
            // earlier day therefore falls back to the default book when the manifest loads.
            resetSelection()
        }

        // Observe state changes to trigger side effects (fetching content)
        selectedBookLive.observeForever { book ->
            val isDailySelected = dailySelected.value == true
            logWarnWithTag(
                "BibleLandingPageViewModel",
                "currentBook | observeForever | isDailySelected: $isDailySelected, changed: ${
                    settingsRepository.lastSelectedBibleBook != book?.id
                }"
            )
            // Progress is only stored in book mode; while daily readings are shown, the book
            // selection is not persisted.
            if (!isDailySelected && book != null) {
                // Stored progress is reset only when the book differs from lastSelectedBibleBook.
                // Re-posting the same book keeps the saved chapter.
                if (settingsRepository.lastSelectedBibleBook != book.id) {
                    // Reset progress when switching books
                    settingsRepository.lastSelectedBibleBook = book.id
                    // A new book starts at chapter 0. The index observer overwrites this once
                    // selectBook posts its own index.
                    settingsRepository.lastSelectedBibleChapterIndex = 0
                    settingsRepository.lastSelectedBibleBookDate = Date()
                }
            }
        }

        // The observer is registered without an owner, so it runs for every index posted for as
        // long as the view model exists.
        chapterIndexData.observeForever { index ->
            val isDaily = dailySelected.value == true
            logWarnWithTag(
                "BibleLandingPageViewModel",
                "currentChapterIndex | observeForever | currentChapterIndex: $index, isDailySelected: $isDaily"
            )
            // In daily mode the index is a position in recentDates. Otherwise it is a 0-based
            // chapter, and it is stored in lastSelectedBibleChapterIndex.
            if (isDaily) {
                // The manifest supplies the reading language. If it hasn't loaded yet the fetch is
                // skipped, and onManifestLoaded requests today's reading on its own.
                val manifest = data.value
                if (manifest != null) {
                    fetchDailyContent(language = manifest.language, index = index)
                }
            } else {
                fetchChapterContent(index = index)
                // Example: picking the third chapter stores 2, which onManifestLoaded posts back
                // as the index on the next load.
                settingsRepository.lastSelectedBibleChapterIndex = index
                settingsRepository.lastSelectedBibleBookDate = Date()
            }
        }
    }

    /**
     * Returns the mutable holder, so a value the UI posts here goes through the observer in init
     * and fetches content.
     */
    fun getChapterIndexLive(): MutableLiveData<Int> = chapterIndexData

    fun getDailyReadingLive(): LiveData<DailyReading?> {
        return dailyReadingLive
    }

    fun isLandingEnabled(): Boolean {
        return settingsRepository.hasShownBibleLanguageDialog
    }

    fun getVerses(): List<Verse>? {
        return verses
    }

    fun getChapterContentLive(): LiveData<Map<Int, List<Verse>>> {
        return chapterContentLive
    }

    /**
     * Returns a copy of the cached verses for that key, or an empty list when the chapter isn't in
     * the map.
     */
    fun getChapterContent(chapter: Int): List<Verse> {
        val chapterContentMap =
            chapterContentLive.value
        val chapterContent = chapterContentMap?.get(chapter) ?: ArrayList()

        return chapterContent.toList()
    }

    fun shouldShowTutorial(): Boolean {
        // True only for premium users once bibleCompletedEvents is above 2, so from the third count on.
        return settingsRepository.shouldShowBibleMenuPopUpDialog && settingsRepository.bibleCompletedEvents > 2
    }

    fun getTitleLive(): LiveData<String?> {
        return titleLive
    }

    /**
     * firstValue is taken as the book id and secondValueAsInt as a 1-based chapter that defaults
     * to 1. For example, chapter 3 becomes index 2. The method returns without effect when there
     * is no manifest, no book list or no matching book.
     */
    fun openDeeplink(
        deeplink: Deeplink,
        scrollToChapterIndex: (Int, Int) -> Unit
    ) {
        val bookId = deeplink.firstValue
        val chapter = deeplink.secondValueAsInt ?: 1
        val chapterIndex = chapter - 1

        val manifest = data.value ?: return
        val books = manifest.books ?: return

        // bookIndex is the book's position in the manifest's list, and it is passed to the scroll
        // callback with the chapter index.
        val bookIndexPair = books.withIndex()
            .firstOrNull { it.value.id == bookId }
            ?.let { it.value to it.index }

        val (book, bookIndex) = bookIndexPair ?: return

        val verses = deeplink.bibleDeeplinkVerses?.map {
            Verse(
                chapter,
                it,
                "",
                book.bibleTranslationName,
                book.name
            )
        }

        // postValue delivers on the main thread later. The 50 ms delay gives the book and index
        // posted by selectBook a chance to arrive before the callback scrolls.
        selectBook(book, chapterIndex)
        runDelayed(50) {
            applyVersesAndScroll(verses, scrollToChapterIndex, chapterIndex, bookIndex)
        }

    }

    private fun applyVersesAndScroll(
        verses: List<Verse>?,
        scrollToChapterIndex: (Int, Int) -> Unit,
        chapterIndex: Int,
        bookIndex: Int
    ) {
        // The deeplink verses replace any earlier ones; this is null when the deeplink names no
        // verses.
        this.verses = verses
        scrollToChapterIndex(chapterIndex, bookIndex)
    }

    fun incrementReadCount() {
        // Adds one to bibleCompletedEvents.
        settingsRepository.bibleCompletedEvents = settingsRepository.bibleCompletedEvents + 1
    }

    // --- Public / Navigation Actions ---

    fun getDailySelectedLive(): MutableLiveData<Boolean> {
        return dailySelected
    }

    fun getDailyLoadingLive(): LiveData<Boolean> {
        return dailyLoadingLive
    }

    /**
     * Returns true when dailyCheck does, and by default it returns false. Otherwise it returns
     * true only when the chapter content map is non-empty, and it empties the map in that case, so
     * a second call returns false until the map is filled again.
     */
    fun isContentReady(): Boolean {
        if (dailyCheck()) return true

        val loadedMap = chapterContentLive.value
        if (loadedMap == null || loadedMap.isEmpty()) {
            return false
        }

        clearChapterContent()
        return true
    }

    fun markIntroSeen() {
        settingsRepository.hasShownBibleLanguageDialog = true
    }

    /**
     * The translations request runs on its own and is not waited for. Only the manifest promise is
     * returned to the refresh machinery.
     */
    override fun fetchData(): Promise<BibleManifest, Exception> {
        val didBibleHaveDailyReadings = settingsRepository.didBibleHaveDailyReadings
        val lastSelectedBibleBookDate =
            settingsRepository.lastSelectedBibleBookDate.isToday()
        logWarnWithTag(
            "BibleLandingPageViewModel",
            "onRefreshData() | didBibleHaveDailyReadings: $didBibleHaveDailyReadings, lastSelectedBibleBookDate.isToday(): $lastSelectedBibleBookDate"
        )
        // 1) translations
        bibleRepository.fetchBibleTranslations()
            .success { value -> postTranslations(value) }
            .fail { e -> onTranslationsError(e) }

        // 2) selected bible manifest
        val startTime = System.currentTimeMillis()
        // The version is captured before the request, so onManifestLoaded can tell whether the
        // loaded manifest has a new version.
        val version = data.value?.version
        return bibleRepository.getSelectedBibleTranslation()
            .success { bible -> onManifestLoaded(startTime, version, bible) }
            .fail { onRefreshError(it) }

    }

    private fun postTranslations(value: BibleTranslations) {
        translationsData.postValue(value)
    }

    private fun onTranslationsError(e: Exception) {
        logDebug(this, "Failed to get translations", e)
    }

    private fun onManifestLoaded(startTime: Long, version: String?, bible: BibleManifest) {
        val ms = System.currentTimeMillis() - startTime
        val currentBook = selectedBookLive.value
        val isDailySelected = dailySelected.value
        val didVersionChange = version != bible.version
        val messageIfWouldHave =
            "onRefreshData() | getSelectedBibleTranslation() | \nMs: $ms, \ncurrentBook: $currentBook, \nisDailySelected: $isDailySelected, \ndid version change: $didVersionChange\nbible: $bible"
        logWarnWithTag("BibleLandingPageViewModel", messageIfWouldHave)

        // localCss is read again on every manifest load and set to null if the file can't be read.
        localCss = try {
            FileInputStream(File(bible.localCssPath)).readStreamAsString()
        } catch (e: Exception) {
            logDebugWithTag("BibleLandingPageViewModel", "Failed to load ${bible.localCssPath}", e)
            null
        }

        // The book and index are chosen again only when no book is selected yet or the manifest
        // version changed. A plain refresh keeps the current position.
        if (selectedBookLive.value == null || version != bible.version) {
            val id = settingsRepository.lastSelectedBibleBook
            val lastIndex = settingsRepository.lastSelectedBibleChapterIndex
            // If the stored id is null or not found, for example after resetSelection, the first
            // book in the manifest is used.
            val book = bible.books.find { it.id == id } ?: bible.books.first()
            selectedBookData.postValue(book)
            // Today's reading is requested in either mode. Its result updates
            // didBibleHaveDailyReadings, and an error 8000 can switch the screen out of daily
            // mode.
            fetchDailyContent(language = bible.language, index = 7)

            // Show today's readings when daily mode is selected
            if (dailySelected.value == true) {
                chapterIndexData.postValue(7)
            } else {
                // Or default to the last read position
                chapterIndexData.postValue(lastIndex)
            }
        }
    }

    private fun onRefreshError(it: Exception) {
        logDebugWithTag("BibleLandingPageViewModel", "onRefreshData() | Error: $it", it)
    }

    /**
     * In daily mode it returns the 15 dates of recentDates. In book mode it returns one label per
     * chapter, or an empty list if no book is selected.
     */
    fun getChapterLabels(): List<String> {
        if (dailySelected.value == true) {
            return recentDates.map { it.formatMonthDayBest(BaseApplication.instance) }
        }
        val book = selectedBookLive.value ?: return emptyList()
        // Pad short chapter numbers so the labels line up
        return (1..book.chapterCount).map { number ->
            when {
                // Examples: in a 50-chapter book, 5 becomes two spaces, 5, three spaces. In a
                // 150-chapter book, 5 gets four trailing spaces, 50 becomes " 50 " and 150 stays
                // "150".
                book.chapterCount < 99 && number <= 9 -> "  $number   "
                number <= 9 -> "  $number    "
                number <= 99 -> " $number "
                else -> number.toString()
            }
        }
    }

    fun reset() {
        logErrorWithTag(
            "BibleLandingPageViewModel",
            "reset() | settingsRepository.lastBibleTranslationId ${settingsRepository.lastBibleTranslationId}"
        )

        // This clears both persisted and in-memory state, empties the manifest through
        // onDataReceived(null), and shows loading before the sync starts.
        resetSelection()

        // Reset state
        dailySelected.postValue(false)
        hasLoadedDaily = false
        selectedBookData.postValue(null)
        clearChapterContent()
        onDataReceived(null) // Reset data

        startLoading()

        // The match uses translations already loaded. If none have loaded yet, the file check is
        // skipped.
        val selectedTranslation =
            translationsData.value?.translations?.find { it.id == settingsRepository.lastBibleTranslationId }

        // The file check only runs when the translations list has an entry matching
        // lastBibleTranslationId.
        if (selectedTranslation != null) {
            logErrorWithTag("BibleLandingPageViewModel", "reset() | checking for missing manifest")
            bibleRepository.deleteBibleFilesIfManifestMissing(selectedTranslation)
        }

        // Sync translations, then refresh data
        syncBibleTranslation()
    }

    /**
     * This is a book change unless the same book is already selected in book mode. When it is not
     * a change, only the chapter content is cleared and preferredIndex is ignored; for example, a
     * deeplink to another chapter of the open book posts no index.
     */
    fun selectBook(book: BibleBook, preferredIndex: Int? = null) {
        val isBookChange = !(selectedBookLive.value?.id == book.id && dailySelected.value == false)
        logWarnWithTag(
            "BibleLandingPageViewModel",
            "selectBook | isBookChange: $isBookChange, preferredIndex: $preferredIndex, book: $book"
        )

        clearChapterContent()

        if (isBookChange) {
            selectedBookData.postValue(book)
            dailySelected.postValue(false)
            loadedChaptersData.postValue(emptyMap())
            chapterIndexData.postValue(preferredIndex ?: 0)
        }
    }

    /**
     * Clearing the stored book means the next book chosen always counts as a change in the book
     * observer. Index 7 is today in recentDates.
     */
    fun selectDailyReadings() {
        resetSelection()
        dailySelected.postValue(true)
        chapterIndexData.postValue(7)
        clearChapterContent()
        loadedChaptersData.postValue(emptyMap())
    }

    fun setVerses(list: List<Verse>?) {
        verses = list
    }

    fun setDailyCheck(check: Function0<Boolean>) {
        dailyCheck = check
    }

    fun clearChapterContent() {
        chapterContentData.postValue(LinkedHashMap())
    }

    /**
     * Returns the next index only in daily mode; in book mode it is null.
     */
    fun getNextChapterIndex(): Int? {
        val current = chapterIndexData.value
        return if (current != null && dailySelected.value == true) current + 1 else null
    }

    /**
     * Example: with the index at 7 it returns today's date from recentDates in formatUsIsoDate
     * form; in book mode it returns null.
     */
    fun getDailyDateLabel(
    ): String? {
        val current = chapterIndexData.value

        return if (current != null && dailySelected.value == true) {
            val date = recentDates[current]
            date.formatUsIsoDate()
        } else {
            null
        }
    }

    fun resetDailyFlag() {
        settingsRepository.shouldShowBibleMenuPopUpDialog = false
    }

    fun getTranslationsLive(): LiveData<BibleTranslations> {
        return translationsLive
    }

    fun getLoadedChaptersLive(): LiveData<Map<Int, BibleContentResponse>> {
        return loadedChaptersLive
    }

    /**
     * Maps the manifest's hasLocalFile value.
     */
    fun getIsDownloaded(): LiveData<Boolean> = isDownloaded

    fun getChapterLabelLive(): LiveData<String?> {
        return chapterLabelLive
    }

    fun getSelectedBookLive(): LiveData<BibleBook?> {
        return selectedBookLive
    }

    fun hasDailyReadings(): Boolean {
        return settingsRepository.didBibleHaveDailyReadings
    }

    fun getLocalCss(): String? {
        return localCss
    }

    fun getDailyCss(): String? {
        return dailyCss
    }

    /**
     * Compares chapterId with Verse.chapter, the same number openDeeplink stores in the verses it
     * builds.
     */
    fun getVersesForChapter(chapterId: Int): List<Verse> {
        val verseList = verseListLive.value
        val verseListCopy = verseList?.toList() ?: emptyList()

        return verseListCopy.filter { it.chapter == chapterId }
    }

    /**
     * If the global setting's name doesn't match a TextSize, MEDIUM is used.
     */
    fun getFontSize(): TextSize {
        val fontSizeValue = settingsApiRepository.getGlobalSettings().tosFontSize
        return TextSize.fromName(fontSizeValue) ?: TextSize.MEDIUM
    }

    fun getReadingTheme(): Language {
        return settingsRepository.getAppLanguage()
    }

    // --- Private Helpers ---

    private fun resetSelection() {
        // minDate never counts as today, so init and the starting value of dailySelected treat
        // this selection as stale.
        settingsRepository.lastSelectedBibleBook = null
        settingsRepository.lastSelectedBibleChapterIndex = 0
        settingsRepository.lastSelectedBibleBookDate = minDate
    }

    /**
     * refreshData(true) runs on the UI thread whether the sync succeeds or fails, so a failed sync
     * still reloads the data.
     */
    private fun syncBibleTranslation() {
        bibleRepository.syncBibleTranslations()
            .successUi {
                refreshData(true)
            }
            .failUi { e ->
                logDebugWithTag(
                    "BibleLandingPageViewModel",
                    "syncBibleTranslation() | fail: $e",
                    e
                )
                refreshData(true)
            }

    }

    /**
     * isDaily can be null before a value is set; only true shows the daily title, and "..." stands
     * in while no book is selected.
     */
    private fun bookTitle(isDaily: Boolean?, book: BibleBook?): String {
        return if (isDaily == true) {
            BaseApplication.getString(R.string.todays_readings)
        } else {
            book?.name ?: "..."
        }
    }

    private fun chapterLabel(
        isDaily: Boolean?,
        index: Int?
    ): String {
        // A null index counts as 0. A daily index past the end of recentDates falls through to the
        // numeric label; for example, 15 gives "16", while book index 2 gives "3".
        val safeIndex = index ?: 0

        return if (isDaily == true && safeIndex < recentDates.size) {
            recentDates[safeIndex]
                .formatMonthDayBest(BaseApplication.instance)
        } else {
            "${safeIndex + 1}"
        }
    }

    /**
     * Skips chapters already in loadedChaptersData. The repository takes a 1-based chapter, so
     * index 4 requests chapter 5.
     */
    private fun fetchChapterContent(index: Int) {
        val currentMap = loadedChaptersLive.value
        val alreadyHaveContent = currentMap?.containsKey(index) == true
        val currentBook = selectedBookLive.value
        logWarnWithTag(
            "BibleLandingPageViewModel",
            "fetchChapterContent($index) | alreadyHaveContent: $alreadyHaveContent, currentBook: $currentBook"
        )

        if (alreadyHaveContent) return

        val translation = data.value ?: return
        val book = selectedBookLive.value ?: return

        // No failure handler is attached, so a failed request leaves no entry and posting the same
        // index again retries it.
        bibleRepository.fetchChapterContent(translation.id, book.id, index + 1).success { content ->
            val currentBookAfter = selectedBookLive.value
            logWarnWithTag(
                "BibleLandingPageViewModel",
                "fetchChapterContent($index) | currentBook: ${currentBookAfter?.id}, book: ${book.id}"
            )
            // The response is dropped if the user switched books while it was loading.
            if (selectedBookLive.value?.id != book.id) {
                return@success
            }
            // The map is copied, so the posted value is a new map and not the one observers
            // already hold.
            val map = loadedChaptersData.value?.toMutableMap() ?: LinkedHashMap()
            map[index] = content as BibleContentResponse
            loadedChaptersData.postValue(map)
        }
    }

    private fun fetchDailyContent(language: String, index: Int): Promise<DailyReading, Exception> {
        logErrorWithTag("BibleLandingPageViewModel", "fetchDailyContent($language, $index)")
        // The date is computed from the current time, using the same offset as recentDates; index
        // 7 is today and 0 is seven days ago.
        val date = (Date().addDays(-7)).addDays(index)
        dailyLoading.postValue(true)
        // Clearing the reading first means observers see no stale reading while the new one loads.
        dailyReadingData.postValue(null)

        return bibleRepository.getDailyReading(date, language)
            .always {
                dailyLoading.postValue(false)
            }
            .success { reading ->
                hasLoadedDaily = true
                dailyReadingData.postValue(reading)
                settingsRepository.didBibleHaveDailyReadings = true
            }.fail { it ->
                // Error 8000 on today's reading: no daily readings for this translation
                if (it is NetworkPromise.ApiException) {
                    // This applies only to today's index. The screen goes back to chapter 0 only
                    // if no daily reading has loaded since construction or the last reset.
                    if (it.errorCode == 8000 && index == 7) {
                        settingsRepository.didBibleHaveDailyReadings = false
                        if (!hasLoadedDaily) {
                            dailySelected.postValue(false)
                            chapterIndexData.postValue(0)
                        }
                    }
                }
            }
    }

    /**
     * Default for dailyCheck; it always returns false, so isContentReady depends on the chapter
     * map unless setDailyCheck replaces it.
     */
    private fun isDailyDisabled(): Boolean {
        return false
    }
}
