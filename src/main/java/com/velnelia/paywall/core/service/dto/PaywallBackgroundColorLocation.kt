package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Background color stop with position.
 */
@Serializable
data class PaywallBackgroundColorLocation(
    @SerialName("color")
    val color: String,
    @SerialName("location")
    val location: Int
)
