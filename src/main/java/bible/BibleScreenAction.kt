package bible

import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.bible.BibleBook

/**
 * Because the interface is sealed, a when over actions must handle every case listed here.
 */
sealed interface BibleScreenAction {

    data class SelectDailyReadingDate(val index: Int) : BibleScreenAction

    data class SelectBookChapter(
        val book: BibleBook,
        val chapterIndex: Int,
    ) : BibleScreenAction

    /**
     * Fired when the user taps content with a deeplink.
     *
     * @param data The deeplink card data.
     * @param isTop Whether the tapped element was at the top.
     */
    data class TapContent(
        val data: DeeplinkCardData,
        val isTop: Boolean,
    ) : BibleScreenAction

    data object OpenDrawer : BibleScreenAction

    data object RetryLoad : BibleScreenAction

    /** Fired when the chapter pager overscrolls. */
    data class ChapterOverscroll(val newPosition: Int) : BibleScreenAction

    /** Fired when the toolbar scrolled-state changes. */
    data class ToolbarScrolled(val scrolledUp: Boolean) : BibleScreenAction
}
