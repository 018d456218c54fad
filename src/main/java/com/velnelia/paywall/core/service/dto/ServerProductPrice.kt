package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Individual product price.
 */
@Serializable
data class ServerProductPrice(
    @SerialName("id")
    val id: String? = null,
    @SerialName("priceId")
    val priceId: String? = null,
    @SerialName("formattedPrice")
    val formattedPrice: String? = null,
    @SerialName("localizedTitle")
    val localizedTitle: String? = null,
    @SerialName("localizedDescription")
    val localizedDescription: String? = null,
    @SerialName("currency")
    val currency: String? = null,
    @SerialName("value")
    val value: Double? = null,
    @SerialName("currencySymbol")
    val currencySymbol: String? = null,
    @SerialName("duration")
    val duration: String? = null,
    @SerialName("productType")
    val productType: String? = null,
    @SerialName("subscriptionPeriod")
    val subscriptionPeriod: String? = null,
    @SerialName("subscription")
    val subscription: ServerSubscriptionDetail? = null,
)
