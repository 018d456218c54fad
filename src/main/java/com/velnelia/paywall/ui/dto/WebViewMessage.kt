/*
 * Serializable message with an id, a type string and nullable JSON values by key.
 */
package com.velnelia.paywall.ui.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class WebViewMessage(
    val messageId: String,
    val type: String,
    val data: Map<String, JsonElement?>,
)
