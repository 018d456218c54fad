/*
 * Lists the supported languages, each with a locale tag, a base language code, four abbreviation
 * strings and optional countries. The companion resolves a language from stored names or device
 * locales and falls back to ENGLISH. Instance methods give display names, labels and a Locale.
 */
package app.hallow.android.ui

import adapters.capitalizedDisplayName
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import java.util.Locale

enum class Language(
    val localeTag: String,
    val languageCode: String,
    val abbreviations: Array<String> = emptyArray(),
    val countries: Set<String> = emptySet()
)  {
    ENGLISH(
        "en",
        "en",
        arrayOf("K", "M", "B", "T"),
    ),
    ENGLISH_PH(
        "en-PH",
        "en",
        arrayOf("K", "M", "B", "T"),
        setOf("PH"),
    ),
    SPANISH(
        "es",
        "es",
        arrayOf("mil", "mill.", "MM", "mil mill."),
    ),
    PORTUGUESE(
        "pt",
        "pt",
        arrayOf("K", "M", "B", "T"),
    ),
    POLISH(
        "pl",
        "pl",
        arrayOf("tys.", "mln", "mld", "bln"),
    ),
    GERMAN(
        "de",
        "de",
        arrayOf("Tsd.", "Mio.", "Mrd.", "Trill."),
    ),
    ITALIAN(
        "it",
        "it",
        arrayOf("mila", "mln", "mld", "bil"),
    ),
    FRENCH(
        "fr",
        "fr",
        arrayOf("M", "Mn", "Md", "trill.")
    );

    /**
     * The when is exhaustive over the entries, so a new entry will not compile until it gets a
     * label here.
     */
    val stringResId: Int
        get() = when (this) {
            ENGLISH -> R.string.settings_language_english
            ENGLISH_PH -> R.string.settings_language_filipino
            SPANISH -> R.string.settings_language_spanish
            PORTUGUESE -> R.string.settings_language_portuguese
            POLISH -> R.string.settings_language_polish
            GERMAN -> R.string.settings_language_german
            ITALIAN -> R.string.settings_language_italian
            FRENCH -> R.string.settings_language_french
        }

    fun getLocalizedName(): String? {
        val country = countries.firstOrNull()
        if (country != null) {
            // An entry with a country is named with that country; for example, ENGLISH_PH uses
            // Locale("en", "PH").
            Locale(languageCode, country).capitalizedDisplayName().let { return it }
        }

        return Locale(languageCode).capitalizedDisplayName()
    }

    fun getLocalizedLabel(): String {
        // The label is read through the application instance, so BaseApplication.instance must be
        // set first.
        return BaseApplication.instance.getString(stringResId)
    }

    fun toLocale(): Locale {
        return Locale.forLanguageTag(localeTag)
    }

    companion object {
        fun fromName(name: String): Language {
            // The stored name SPANISH_419 has no entry of its own and maps to SPANISH. Any other
            // unknown name makes valueOf throw IllegalArgumentException.
            if (name == "SPANISH_419") {
                return SPANISH
            }
            return valueOf(name)
        }

        private fun findMatchingLanguage(locales: List<Locale>): Language? {
            val languageCodes = entries.map { it.languageCode }
            // Only the first locale whose language is supported counts; for example, [ja-JP,
            // es-MX] resolves to SPANISH.
            val language = locales.firstOrNull { it.language in languageCodes } ?: return null
            // An entry that lists the locale's country wins; otherwise the first entry with that
            // code is used. So en-PH gives ENGLISH_PH and en-US gives ENGLISH.
            return entries.firstOrNull {
                it.languageCode == language.language && language.country in it.countries
            } ?: entries.firstOrNull { it.languageCode == language.language }
        }

        fun fromLocale(locale: Locale): Language {
            return fromLocales(listOf(locale))
        }

        /**
         * Unlike fromLocale, this returns null instead of ENGLISH when nothing matches.
         */
        fun fromLocaleStrict(locale: Locale): Language? {
            return findMatchingLanguage(listOf(locale))
        }

        fun fromLocales(locales: List<Locale>): Language {
            return findMatchingLanguage(locales) ?: ENGLISH
        }
    }
}
