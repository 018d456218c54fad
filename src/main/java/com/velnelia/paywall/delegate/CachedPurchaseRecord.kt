/*
 * Serializable value type describing one purchase, with an optional order id, which
 * kotlinx.serialization can encode and decode.
 */
package com.velnelia.paywall.delegate

import kotlinx.serialization.Serializable

@Serializable
internal data class CachedPurchaseRecord(
    val products: List<String>,
    val purchaseState: Int,
    val isAutoRenewing: Boolean,
    val productType: String,
    val orderId: String?,
)
