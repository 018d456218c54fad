/*
 * Locale helpers that give display names with a capitalized first letter, build a language-country
 * tag, and turn a LocaleList into a List.
 */
package adapters

import android.os.LocaleList
import java.util.Locale

/**
 * displayName is written in the default locale's language, while capitalizedLanguageName names the
 * language in its own language.
 */
fun Locale.capitalizedDisplayName(): String {
    val name = displayName
    return if (name.isNotEmpty()) {
        val firstChar = name[0]
        val capitalizedFirstChar = if (firstChar.isLowerCase()) {
            firstChar.titlecase(this)
        } else {
            firstChar.toString()
        }
        return capitalizedFirstChar + name.substring(1)
    } else {
        name
    }
}

/**
 * Only a lowercase first character is titlecased, using this locale's rules. For example,
 * "français" becomes "Français", and an empty name is returned unchanged.
 */
fun Locale.capitalizedLanguageName(): String {
    val name = getDisplayLanguage(this)
    return if (name.isNotEmpty()) {
        val firstChar = name[0]
        val capitalizedFirstChar = if (firstChar.isLowerCase()) {
            firstChar.titlecase(this)
        } else {
            firstChar.toString()
        }
        return capitalizedFirstChar + name.substring(1)
    } else {
        name
    }
}

/**
 * Gives "en" for a locale with a blank country and "en-US" when a country is set; script and
 * variant are left out.
 */
fun Locale.toLocaleTag(): String {
    val language = language
    val country = country
    return buildString {
        append(language)
        if (!country.isNullOrBlank()) {
            append("-")
            append(country)
        }
    }
}

fun LocaleList.toList(): List<Locale> {
    return (0 until this.size()).map { this[it] }
}
