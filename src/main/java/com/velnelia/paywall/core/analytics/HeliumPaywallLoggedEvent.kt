package com.velnelia.paywall.core.analytics

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Represents an event from Helium together with its metadata and context.
 */
@Serializable
internal data class HeliumPaywallLoggedEvent(
    val heliumEvent: JsonObject,
    val fetchedConfigId: String, val timestamp: String,
    val isHeliumEvent: Boolean,
    val contextTraits: Map<String, JsonElement>?,
    val experimentID: String?,
    val modelID: String?,
    val paywallID: Int?,
    val paywallUUID: String?,
    val organizationID: String?,
    val heliumPersistentID: String?,
    val userId: String?,
    val hasCustomUserId: Boolean, val heliumInitializeId: String?,
    val heliumSessionID: String?,
    val heliumPaywallSessionId: String?,
    val appAttributionToken: String?,
    val appTransactionId: String?,
    val revenueCatAppUserID: String?,
    val thirdPartyAnalyticsAnonymousId: String? = null,
    val isFallback: Boolean?,
    val experimentInfo: JsonObject?,
    val downloadStatus: String?,
    val additionalFields: JsonElement?,
    val additionalPaywallFields: JsonElement?
)
