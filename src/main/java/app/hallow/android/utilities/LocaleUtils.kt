/*
 * Lists locales for ISO country codes and the device's configured locales, and picks a default
 * country from the first device locale that has a region. parseLocale converts strings such as
 * "en", "en-US" or "en-US-POSIX" into Locale objects and throws IllegalArgumentException on other
 * shapes.
 */
package app.hallow.android.utilities

import adapters.SdkVersion
import adapters.toList
import android.os.LocaleList
import java.util.Locale

abstract class LocaleUtils {

    companion object {

        fun getAllCountries(): List<Locale> {
            val isoCountries = Locale.getISOCountries()
            // Each Locale carries only a region, with no language set.
            return isoCountries.map { iso ->
                Locale.Builder().setRegion(iso).build()
            }
        }

        fun getFirstNonBlankCountry(): String? {
            return getDeviceLocales().firstOrNull { locale ->
                locale.country.isNotBlank()
            }?.country
        }

        /**
         * Falls back to the default locale's country, which can itself be empty.
         */
        val defaultCountryIso: String get() = getFirstNonBlankCountry() ?: Locale.getDefault().country

        fun getLocales(): List<Locale> = getDeviceLocales()

        /** The device's locales, offered first in the language settings. */
        fun availableLocales(): List<Locale> = getDeviceLocales()

        fun getDeviceLocales(): List<Locale> {
            // Android N and later exposes an ordered list of user locales. Older releases give a
            // single default.
            return if (SdkVersion.isAtLeastN()) {
                LocaleList.getAdjustedDefault().toList()
            } else {
                listOf(Locale.getDefault())
            }
        }

        fun parseLocale(str: String?): Locale? {
            if (str == null) {
                return null
            }
            val len = str.length
            // Accepts length 2 ("en"), 5 ("en-US") or 7 and more (a variant follows). Lengths 0,
            // 1, 3, 4 and 6 are rejected.
            if (len != 2 && len != 5 && len < 7) {
                throw IllegalArgumentException("Invalid locale format: $str")
            }
            val ch0 = str[0]
            val ch1 = str[1]
            // The language letters must already be lowercase. Region letters are lowercased before
            // their check, so "en-us" and "en-US" both pass.
            if (ch0 !in 'a'..'z' || ch1 !in 'a'..'z') {
                throw IllegalArgumentException("Invalid locale format: $str")
            }
            val language = str.take(2)
            if (len == 2) {
                return Locale.Builder().setLanguage(language).build()
            } else {
                if (str[2] != '-') {
                    throw IllegalArgumentException("Invalid locale format: $str")
                }
                val ch3 = str[3].lowercase()[0]
                // A second hyphen at index 3 means no region. For example, "en--POSIX" becomes
                // language en with variant POSIX.
                if (ch3 == '-') {
                    return Locale.Builder().setLanguage(language).setVariant(str.substring(4)).build()
                }
                val ch4 = str[4].lowercase()[0]
                if (ch3 !in 'a'..'z' || ch4 !in 'a'..'z') {
                    throw IllegalArgumentException("Invalid locale format: $str")
                }
                if (len == 5) {
                    return Locale.Builder().setLanguage(str.take(2)).setRegion(str.substring(3, 5).uppercase()).build()
                } else {
                    if (str[5] != '-') {
                        throw IllegalArgumentException("Invalid locale format: $str")
                    }
                    // Example: "en-US-POSIX" becomes language en, region US and variant POSIX.
                    // Locale.Builder throws IllformedLocaleException if the variant is not well
                    // formed.
                    return Locale.Builder().setLanguage(language).setRegion(str.substring(3, 5).uppercase()).setVariant(str.substring(6)).build()
                }
            }
        }
    }
}
