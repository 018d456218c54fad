/*
 * Holds one introductory offer decoded from JSON by kotlinx.serialization; every field is nullable
 * with a null default, so any key may be absent.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerIntroOffer(
    @SerialName("type")
    val type: String? = null,
    @SerialName("price")
    val price: Double? = null,
    @SerialName("displayPrice")
    val displayPrice: String? = null,
    @SerialName("periodUnit")
    val periodUnit: String? = null,
    @SerialName("periodValue")
    val periodValue: Int? = null,
    @SerialName("periodCount")
    val periodCount: Int? = null,
    @SerialName("paymentMode")
    val paymentMode: String? = null,
)
