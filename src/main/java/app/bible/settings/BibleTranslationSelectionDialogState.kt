/*
 * Holds the inputs of a Bible translation picker and derives the chosen Bible and a flat list of
 * language headers and translations. The translations list is used when present, otherwise the
 * downloaded bibles, otherwise an empty list. The selection is fixed at construction from the
 * explicit id, then the default translation's id, then the first translation. items groups by full
 * language name, orders the groups with the two comparators, and lists the selected Bible first in
 * its group.
 */
package app.bible.settings

import app.hallow.android.models.bible.Bible
import app.hallow.android.api.responses.BibleTranslations
import java.util.Comparator

data class BibleTranslationSelectionDialogState(
    val locales: Set<String>,
    val translations: List<Bible>? = null,
    val defaultBible: BibleTranslations.BibleTranslation? = null,
    val downloadedBibles: List<Bible>? = null,
    private val selectedId: Int = -1
) {
    private val resolvedTranslations = translations
        ?: downloadedBibles
        ?: emptyList()

    val selectedBible = run {
        val id = if (selectedId != -1) {
            selectedId
        } else if (defaultBible != null) {
            defaultBible.id
        } else {
            resolvedTranslations.firstOrNull()?.id
        }

        // An id missing from the resolved list, such as a default id not among the downloaded
        // bibles, gives null with no further fallback.
        if (id == null) null else resolvedTranslations.firstOrNull { it.id == id }
    }

    private val Bible.isSelectedBible get() = selectedBible != null && selectedBible.id == id

    sealed class ListItem(val key: String)

    data class BibleItem(val bible: Bible) : ListItem(bible.id.toString())
    /**
     * The "header_" prefix keeps header keys apart from the numeric-id keys of Bible items.
     */
    data class LanguageHeaderItem(val languageName: String) : ListItem("header_$languageName")

    val items: List<ListItem> = run {
        val selectedLanguage = selectedBible?.language
        // Languages containing the selected bible's language come first, then by name;
        // within a language the selected bible comes first
        resolvedTranslations
            .groupBy { it.fullLanguageName }
            .entries
            .sortedWith(EntryKeyTiebreakComparator(BibleLanguageMatchComparator(selectedLanguage)))
            .flatMap {
                val language = it.key
                // Descending on a Boolean puts the selected Bible first. The sort is stable, so
                // the others keep their incoming order.
                val translations = it.value.sortedByDescending { translation -> translation.isSelectedBible }

                buildList {
                    add(LanguageHeaderItem(language))
                    addAll(translations.map { translation -> BibleItem(translation) })
                }
            }
    }
}

class BibleLanguageMatchComparator(private val selectedLanguage: String?) :
    Comparator<Map.Entry<String, List<Bible>>> {

    override fun compare(
        entryA: Map.Entry<String, List<Bible>>,
        entryB: Map.Entry<String, List<Bible>>
    ): Int {
        // A group matches when any of its bibles has the selected language. Comparing B to A puts
        // matching groups first. With a null selected language, only bibles whose language is null
        // match.
        val entryBMatches = entryB.value.any { it.language == selectedLanguage }
        val entryAMatches = entryA.value.any { it.language == selectedLanguage }

        return entryBMatches.compareTo(entryAMatches)
    }
}

class EntryKeyTiebreakComparator(private val comparator: Comparator<Map.Entry<String, List<Bible>>>) :
    Comparator<Map.Entry<String, List<Bible>>> {

    override fun compare(
        entryA: Map.Entry<String, List<Bible>>,
        entryB: Map.Entry<String, List<Bible>>
    ): Int = comparator.compare(entryA, entryB).takeIf { it != 0 }
        ?: entryA.key.compareTo(entryB.key)
}
