/*
 * Holds device locale, currency, time zone and number-format settings as one serializable value,
 * where only the metric flag cannot be null.
 */
package com.velnelia.paywall.core.identity.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding expects every key, even for nullable properties, unless
 * the format's configuration relaxes this.
 */
@Serializable
data class CodableLocale(
    val currentCountry: String?,
    val currentCurrency: String?,
    val currentCurrencySymbol: String?,
    val currentLanguage: String?,
    val preferredLanguages: List<String>?,
    val currentTimeZone: String?,
    val currentTimeZoneName: String?,
    val decimalSeparator: String?,
    val storeCountryCode: String?,
    val usesMetricSystem: Boolean,
)
