/*
 * Groups a device's identifier, orientation, system name and version, model and interface idiom
 * into one kotlinx-serializable value.
 */
package com.velnelia.paywall.core.identity.model

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates this class's serializer, and being a data class gives it
 * value equality and copy.
 */
@Serializable
internal data class CodableDeviceInfo(
    val currentDeviceIdentifier: String?,
    val orientation: Int,
    val systemName: String,
    val systemVersion: String,
    val deviceModel: String,
    val userInterfaceIdiom: String,
)
