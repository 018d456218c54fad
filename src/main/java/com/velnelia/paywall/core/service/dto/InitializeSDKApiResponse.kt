/*
 * Holds a server response decoded with kotlinx.serialization, mapping each JSON key to a property
 * through an explicit serial name.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Five properties have no default, so decoding fails if any of them is missing from the JSON; the
 * rest default to null when absent. additionalFields keeps its values as raw JsonElement, leaving
 * their interpretation to callers.
 */
@Serializable
internal data class InitializeSDKApiResponse(
    @SerialName("orgName")
    val orgName: String? = null,
    @SerialName("organizationID")
    val organizationID: String,
    @SerialName("triggerToPaywalls")
    val triggerToPaywalls: Map<String, PaywallTrigger>,
    @SerialName("segmentBrowserWriteKey")
    val segmentBrowserWriteKey: String,
    @SerialName("segmentAnalyticsEndpoint")
    val segmentAnalyticsEndpoint: String,
    @SerialName("fetchedConfigID")
    val fetchedConfigID: String,
    @SerialName("bundles")
    val bundles: Map<String, String>? = null,
    @SerialName("additionalFields")
    val additionalFields: Map<String, JsonElement>? = null,
    @SerialName("generatedAt")
    val generatedAt: String? = null,
    @SerialName("stripeProducts")
    val stripeProducts: Map<String, ServerProductPrice>? = null,
    @SerialName("stripeCustomerId")
    val stripeCustomerId: String? = null
)
