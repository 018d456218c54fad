/*
 * Builds a CodableLocale snapshot from the system locales, time zone, currency and number format.
 * getCurrentLocale collects the configuration locale list plus the JVM default locale and passes
 * them to resolveLocale, falling back to fallbackLocale if anything throws. resolveLocale fills
 * each field from the first locale that yields it, uses the last resolved result for any gaps,
 * then stores its result. The cache is in the companion object, so every LocaleProvider instance
 * reads and overwrites the same value.
 */
package device.info

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.velnelia.paywall.core.identity.model.CodableLocale
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

class LocaleProvider(
    private val storeCountryCodeProvider: () -> String?
) {
    companion object {
        /**
         * Last result of resolveLocale; null until the first resolve. fallbackLocale returns it
         * without rewriting it.
         */
        private var cachedLocale: CodableLocale? = null
    }

    /**
     * Each field is searched in list order on its own, so different fields can come from different
     * locales: for [en, de-DE], language is "en" but country and currency come from de-DE.
     */
    private fun resolveLocale(locales: List<Locale>): CodableLocale {
        if (locales.isEmpty()) {
            return fallbackLocale()
        }

        // Take the first time zone source that works and reports a non-empty ID
        val timeZone = listOf<() -> TimeZone>(
            { TimeZone.getDefault() },
            { Calendar.getInstance().timeZone }
        ).firstNotNullOfOrNull { source ->
            try {
                // A source that throws or reports an empty ID yields null, so the next source is
                // tried; if both fail, the time zone comes from the cache.
                source().takeIf { it.id.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
        }
        val nonMetricCountries = listOf("US", "LR", "MM")

        // Extract country
        val country = locales.map { it.country }.firstOrNull { it.isNotEmpty() }

        // Extract language
        val language = locales.map { it.language }.firstOrNull { it.isNotEmpty() }

        // Extract currency
        val currency = locales.firstNotNullOfOrNull { locale ->
            if (locale.country.isNotEmpty()) {
                try {
                    // Only locales with a country are tried; a country with no supported currency
                    // throws, and the next locale is tried.
                    Currency.getInstance(locale)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

        // Extract decimal separator
        val decimalSeparator = locales.firstNotNullOfOrNull { locale ->
            try {
                DecimalFormatSymbols.getInstance(locale).decimalSeparator.toString()
            } catch (e: Exception) {
                null
            }
        }

        // Keeps every locale's tag in order, not just the first; the list is empty only if no
        // locale produced a tag.
        var preferredLanguages = locales.mapNotNull { locale ->
            try {
                locale.toLanguageTag().takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
        }.toList()

        // Fallback to cached locale if needed
        val finalCountry = country ?: cachedLocale?.currentCountry ?: "US"
        val finalCurrencyCode = currency?.currencyCode ?: cachedLocale?.currentCurrency
        val finalCurrencySymbol = currency?.symbol ?: cachedLocale?.currentCurrencySymbol
        val finalLanguage = language ?: cachedLocale?.currentLanguage

        // Here the cache is used only when the whole list is empty and is never merged with fresh
        // tags.
        if (preferredLanguages.isEmpty()) {
            preferredLanguages = cachedLocale?.preferredLanguages ?: emptyList()
        }

        val finalTimeZoneId = timeZone?.id ?: cachedLocale?.currentTimeZone
        val finalTimeZoneName = timeZone?.displayName ?: cachedLocale?.currentTimeZoneName
        val finalSeparator = decimalSeparator ?: cachedLocale?.decimalSeparator
        // finalCountry is never null, so when neither the locales nor the cache give a country,
        // the "US" default makes usesMetricSystem false.
        val usesMetricSystem = !nonMetricCountries.contains(finalCountry)

        // storeCountryCode comes from the provider on each call and is never taken from the
        // cache.
        val result = CodableLocale(
            currentCountry = finalCountry,
            currentCurrency = finalCurrencyCode,
            currentCurrencySymbol = finalCurrencySymbol,
            currentLanguage = finalLanguage,
            preferredLanguages = preferredLanguages,
            currentTimeZone = finalTimeZoneId,
            currentTimeZoneName = finalTimeZoneName,
            decimalSeparator = finalSeparator,
            storeCountryCode = storeCountryCodeProvider(),
            usesMetricSystem = usesMetricSystem
        )

        cachedLocale = result
        return result
    }

    /**
     * Before any result is cached, this returns all-null fields, an empty language list and metric
     * units.
     */
    private fun fallbackLocale(): CodableLocale {
        return cachedLocale ?: CodableLocale(
            currentCountry = null,
            currentCurrency = null,
            currentCurrencySymbol = null,
            currentLanguage = null,
            preferredLanguages = emptyList(),
            currentTimeZone = null,
            currentTimeZoneName = null,
            decimalSeparator = null,
            storeCountryCode = null,
            usesMetricSystem = true
        )
    }

    private fun collectSystemLocales(): List<Locale> {
        val locales = mutableListOf<Locale>()
        try {
            val config = Resources.getSystem().configuration
            val localeList = ConfigurationCompat.getLocales(config)
            for (i in 0 until localeList.size()) {
                localeList[i]?.let { locales.add(it) }
            }
        } catch (e: Exception) {}

        // The JVM default is appended last and only if not already listed. A failure in either
        // step just leaves that step's locales out.
        try {
            val defaultLocale = Locale.getDefault()
            if (defaultLocale != null && !locales.contains(defaultLocale)) {
                locales.add(defaultLocale)
            }
        } catch (e: Exception) {}

        return locales
    }

    fun getCurrentLocale(): CodableLocale {
        return try {
            val systemLocales = collectSystemLocales()
            resolveLocale(systemLocales)
        } catch (e: Exception) {
            fallbackLocale()
        }
    }
}
