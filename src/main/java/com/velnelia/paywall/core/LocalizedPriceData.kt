/*
 * Holds one product's price as display text plus numeric value and currency, with optional store
 * metadata and nested subscription or one-time purchase details.
 */
package com.velnelia.paywall.core

import kotlinx.serialization.Serializable

/**
 * When decoding, the first four fields must be present; every field that defaults to null may be
 * absent.
 */
@Serializable
data class LocalizedPriceData(
    val formattedPrice: String,
    val currency: String,
    val value: Double,
    val currencySymbol: String,
    val localizedTitle: String? = null,
    val localizedDescription: String? = null,
    val locale: String? = null,
    val decimalSeparator: String? = null,
    val productType: String? = null,
    val familyShareable: Boolean? = null,
    val displayName: String? = null,
    val description: String? = null,
    val subscription: SubscriptionInfo? = null,
    val iap: IapInfo? = null,
)
