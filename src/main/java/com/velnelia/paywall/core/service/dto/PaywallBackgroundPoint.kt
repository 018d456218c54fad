/*
 * Holds a JSON x and y pair of required doubles, used as PaywallBackgroundConfig's start and end
 * points.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaywallBackgroundPoint(
    @SerialName("x")
    val x: Double,
    @SerialName("y")
    val y: Double,
)
