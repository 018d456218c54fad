/*
 * Holds an immutable snapshot of everything the Bible landing screen draws, with defaults that
 * describe an empty, idle screen. Callers produce new states with copy(), and two derived values
 * are computed from the stored fields on each read.
 */
package bible

import adapters.formatMonthDayBest
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.api.responses.DailyReading
import app.hallow.android.models.bible.BibleBook
import app.hallow.android.models.bible.BibleManifest
import app.hallow.android.ui.Size2
import java.util.Date

/**
 * State class for BibleLandingPageScreen that holds all the UI state.
 */
data class BibleLandingPageScreenState(
    val isLoading: Boolean = false,
    val isLoadingDailyReadings: Boolean = false,
    val errorFetchingData: Boolean = false,
    val bible: BibleManifest? = null,
    val currentBook: BibleBook? = null,
    val isDailySelected: Boolean = false,
    val currentDaily: DailyReading? = null,
    val currentChapterIndex: Int = 0,
    val chapterContentMap: Map<Int, String?> = emptyMap(),
    val selectedVerses: Map<VerseHighlight, BibleVerse?> = emptyMap(),
    val highlightedVerses: List<VerseHighlight> = emptyList(),
    val bibleTranslations: BibleTranslations? = null,
    val toolbarCollapsed: Boolean = false,
    val dailyReadingDates: List<Date> = emptyList(),
    val encodedBibleCss: String? = null,
    val encodedDailyReadingsCss: String? = null,
    val selectedBibleTextSize: Size2 = Size2.MEDIUM,
    val haveDailyReadings: Boolean = false,
    val isDarkMode: Boolean = false
) {
    /**
     * A daily reading is shown as a single page. Otherwise the book's chapter count is used,
     * falling back to 1 while no book is loaded, so pagers never get zero pages. For example, a
     * 50-chapter book gives 50.
     */
    val chapterCount: Int
        get() = if (isDailySelected) 1 else (currentBook?.chapterCount ?: 1)

    val dailyReadingDateLabels: List<String>
        @Composable get() {
            val context = LocalContext.current
            return dailyReadingDates.map { it.formatMonthDayBest(context) }
        }
}
