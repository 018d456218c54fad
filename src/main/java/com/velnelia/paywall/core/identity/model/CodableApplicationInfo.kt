/*
 * Carries application and SDK identity details as one immutable value that kotlinx.serialization
 * can encode and decode.
 */
package com.velnelia.paywall.core.identity.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default decoding settings every key must be present; only
 * heliumPlatform, heliumSdk and purchaseDelegate reject null.
 */
@Serializable
data class CodableApplicationInfo(
    val version: String?,
    val build: String?,
    val completeAppVersion: String?,
    val appDisplayName: String?,
    val heliumPlatform: String,
    val heliumSdk: String,
    val heliumSdkVersion: String?,
    val heliumWrapperSdkVersion: String?,
    val purchaseDelegate: String,
    val latestInstallTimestamp: Long?,
)
