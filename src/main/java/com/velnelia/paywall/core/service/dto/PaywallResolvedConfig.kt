/*
 * Serializable wrapper around an optional baseStack, which stays null when the input leaves that
 * key out.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaywallResolvedConfig(
    @SerialName("baseStack")
    val baseStack: PaywallResolvedConfigBaseStack? = null
)
