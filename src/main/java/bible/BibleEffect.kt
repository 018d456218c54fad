package bible

import app.hallow.android.models.DeeplinkCardData

/**
 * Because the interface is sealed, handlers must cover every effect listed here.
 */
sealed interface BibleEffect {

    /** Show bible language info dialog */
    data class ShowBibleLanguageDialog(val languageName: String) : BibleEffect

    /** Show translation selection dialog */
    data object ShowTranslationSelectionDialog : BibleEffect

    /**
     * Same fields as BibleScreenAction.TapContent.
     */
    data class TapAudioContent(
        val data: DeeplinkCardData,
        val isTop: Boolean
    ) : BibleEffect

    /** Scroll the chapter pager to a specific chapter index. */
    data class ScrollToChapter(val index: Int) : BibleEffect
}
