/*
 * Holds a paywall trigger payload that kotlinx.serialization decodes, with IDs, experiment and
 * template metadata, per-platform product lists and an optional resolved config.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * paywallID and productsOffered have no defaults, so decoding fails when either is absent. Every
 * other field may be omitted.
 */
@Serializable
data class PaywallTrigger(
    val paywallID: Int,
    val experimentID: String? = null,
    val paywallTemplateName: String? = null,
    val paywallUUID: String? = null,
    val additionalPaywallFields: JsonObject? = null,
    val experimentInfo: JsonObject? = null,
    val productsOffered: List<String>,
    val productsOfferedAndroid: List<String>? = null,
    val productsOfferedStripe: List<String>? = null,
    val fallbackPaywallName: String? = null,
    val shouldShow: Boolean? = true,
    val resolvedConfig: PaywallResolvedConfig? = null
) {
    /**
     * Reads only productsOfferedAndroid. A null Android list gives an empty list and does not fall
     * back to productsOffered.
     */
    fun getProductIds(): List<String> = productsOfferedAndroid ?: emptyList()
}
