/*
 * Describes which experiment allocation a variant belongs to, as a serializable model whose fields
 * all default to null, so JSON missing any key still decodes.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * allocationMetadata stays a raw JsonObject, so its keys and values are not checked during
 * decoding.
 */
@Serializable
internal data class ExperimentVariantDetails(
    @SerialName("allocationName")
    val allocationName: String? = null,
    @SerialName("allocationId")
    val allocationId: String? = null,
    @SerialName("allocationIndex")
    val allocationIndex: Int? = null,
    @SerialName("allocationMetadata")
    val allocationMetadata: JsonObject? = null,
)
