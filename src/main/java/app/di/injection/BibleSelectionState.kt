/*
 * Builds the ordered list for choosing a bible translation from a snapshot of available, default
 * and downloaded translations plus an optional selected id. Both derived values are computed once
 * in initializers, so any change needs a new copy of the state.
 */
package app.di.injection

import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.models.bible.Bible

data class BibleSelectionState(
    private val locales: Set<String>,
    private val translations: List<Bible>? = null,
    private val defaultBible: BibleTranslations.BibleTranslation? = null,
    private val downloadedBibles: List<Bible>? = null,
    private val selectedId: Int = -1
) {

    /**
     * Downloaded bibles are used only when translations is null; an empty translations list does
     * not fall back to them.
     */
    private val allTranslations = translations ?: downloadedBibles ?: listOf()

    // An explicit selection wins over the default bible, which falls back to the first one listed
    val selectedBible: Bible? = run {
        val bible = defaultBible ?: allTranslations.firstOrNull()
        // A selectedId of -1 means no explicit choice. An id missing from allTranslations, such as
        // selectedId 7 with no bible 7, leaves selectedBible null.
        val id = if (selectedId != -1) selectedId else bible?.id
        allTranslations.find { id != null && it.id == id }
    }

    val items = run {
        val translation = selectedBible
        // Each language is lowercased before the lookup, so locales must hold lowercase codes:
        // "EN" matches the locale "en".
        val otherTranslations = allTranslations.filter { it.id != translation?.id }
            .partition { locales.contains(it.language.lowercase()) }

        return@run buildList {
            if (translation != null) {
                add(BibleItem(translation))
            }

            addAll(otherTranslations.first.sortedWith(BibleLanguageComparator()).map { BibleItem(it) })

            // The header is added even when no translations follow it.
            add(OtherBiblesHeaderItem)

            addAll(otherTranslations.second.sortedWith(DownloadedBibleLanguageComparator()).map { BibleItem(it) })
        }
    }

    override fun toString(): String =
        "DialogState(locales=$locales, translations=$translations, defaultBible=$defaultBible, " +
            "downloadedBibles=$downloadedBibles, selectedId=$selectedId)"

    sealed class ListItem(val key: String)
    /**
     * The key is the bible id as text, so duplicate ids give duplicate keys; the header key is not
     * numeric and cannot clash.
     */
    data class BibleItem(val bible: Bible) : ListItem(bible.id.toString())

    object OtherBiblesHeaderItem : ListItem("other_bibles_header_item")

    class BibleLanguageComparator : Comparator<Bible> {
        override fun compare(first: Bible, second: Bible): Int = compareValues(
            first.language,
            second.language
        )
    }

    class DownloadedBibleLanguageComparator : Comparator<Bible> {
        override fun compare(first: Bible, second: Bible): Int = compareValues(
            first.language,
            second.language
        )
    }
}
