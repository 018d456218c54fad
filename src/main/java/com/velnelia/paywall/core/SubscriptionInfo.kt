/*
 * Describes a subscription's billing period as a unit and count, intro-offer eligibility and the
 * optional offer itself.
 */
package com.velnelia.paywall.core

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionInfo(
    val periodUnit: String,
    val periodValue: Int,
    val introOfferEligible: Boolean,
    val introOffer: IntroOffer? = null,
)
