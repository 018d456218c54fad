/*
 * Describes an introductory offer as a serializable value object compared field by field: its
 * price, display price, period, payment mode and an optional offer id.
 */
package com.velnelia.paywall.core

import kotlinx.serialization.Serializable

@Serializable
class IntroOffer(
    private val offerId: String?,
    private val type: String,
    private val price: Double,
    private val displayPrice: String,
    private val periodUnit: String,
    private val periodValue: Int,
    private val periodCount: Int,
    private val paymentMode: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroOffer) return false
        if (offerId != other.offerId) return false
        if (type != other.type) return false
        // compareTo makes two NaN prices equal and keeps 0.0 and -0.0 apart, which matches the
        // bit-based price.hashCode used below.
        if (price.compareTo(other.price) != 0) return false
        if (displayPrice != other.displayPrice) return false
        if (periodUnit != other.periodUnit) return false
        if (periodValue != other.periodValue) return false
        if (periodCount != other.periodCount) return false
        if (paymentMode != other.paymentMode) return false
        return true
    }
    override fun hashCode(): Int {
        // The hash combines the fields in declaration order with the usual multiply-by-31 step. A
        // null offerId starts the result at 0, and Int fields are added unchanged, so a
        // periodValue of 3 adds exactly 3.
        var result = offerId?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + displayPrice.hashCode()
        result = 31 * result + periodUnit.hashCode()
        result = 31 * result + periodValue
        result = 31 * result + periodCount
        result = 31 * result + paymentMode.hashCode()
        return result
    }
    override fun toString(): String {
        return "IntroOffer(offerId=$offerId, type=$type, price=$price, displayPrice=$displayPrice, periodUnit=$periodUnit, periodValue=$periodValue, periodCount=$periodCount, paymentMode=$paymentMode)"
    }
}
