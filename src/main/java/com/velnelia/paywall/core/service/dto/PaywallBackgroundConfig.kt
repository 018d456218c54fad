/*
 * Describes a paywall background as JSON-serializable data, where only the type string must be
 * present.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except type defaults to null, so JSON that omits stops, points or value still
 * decodes.
 */
@Serializable
data class PaywallBackgroundConfig(
    @SerialName("type")
    val type: String,
    @SerialName("stops")
    val stops: List<PaywallBackgroundColorLocation>? = null,
    @SerialName("startPoint")
    val startPoint: PaywallBackgroundPoint? = null,
    @SerialName("endPoint")
    val endPoint: PaywallBackgroundPoint? = null,
    @SerialName("value")
    val value: String? = null,
)
