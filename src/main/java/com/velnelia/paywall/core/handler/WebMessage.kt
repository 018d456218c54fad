/*
 * Serializable message holding a type, a messageId and a free-form JSON object payload.
 */
package com.velnelia.paywall.core.handler

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class WebMessage(
    val type: String,
    val messageId: String,
    val data: JsonObject,
)
