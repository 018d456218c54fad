/*
 * Holds the properties of a paywall component for kotlinx serialization: a required bundle id and
 * URL, an optional scroll flag and four optional background configs.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when bundleId or bundleURL is missing, while every other key may be left out and
 * then stays null.
 */
@Serializable
data class PaywallComponentProps(
    @SerialName("bundleId")
    val bundleId: String,
    @SerialName("shouldEnableScroll")
    val shouldEnableScroll: Boolean? = null,
    @SerialName("bundleURL")
    val bundleURL: String,
    @SerialName("backgroundConfig")
    val backgroundConfig: PaywallBackgroundConfig? = null,
    @SerialName("postLoadBackgroundConfig")
    val postLoadBackgroundConfig: PaywallBackgroundConfig? = null,
    @SerialName("darkModeBackgroundConfig")
    val darkModeBackgroundConfig: PaywallBackgroundConfig? = null,
    @SerialName("darkModePostLoadBackgroundConfig")
    val darkModePostLoadBackgroundConfig: PaywallBackgroundConfig? = null
)
