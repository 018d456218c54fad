/*
 * Serializable reply pairing a messageId with string keys mapped to nullable string values.
 */
package com.velnelia.paywall.core.handler

import kotlinx.serialization.Serializable

@Serializable
data class ResponseMessage(
    val messageId: String,
    val response: Map<String, String?>,
)
