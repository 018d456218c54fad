package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ServerSubscriptionDetail represents the subscription period detail
@Serializable
data class ServerSubscriptionDetail(
    @SerialName("period")
    val period: String? = null,
    @SerialName("periodUnit")
    val periodUnit: String? = null,
    @SerialName("periodValue")
    val periodValue: Int? = null,
    @SerialName("introOfferEligible")
    val introOfferEligible: Boolean? = null,
    @SerialName("introOffers")
    val introOffers: List<ServerIntroOffer>? = null
)
