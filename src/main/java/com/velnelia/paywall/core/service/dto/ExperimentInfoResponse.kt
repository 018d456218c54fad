/*
 * Maps one JSON object onto nullable fields with kotlinx.serialization, keeping the metadata as an
 * untyped JsonObject and decoding the variant and hash details through their own serializable
 * types.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The keys startDate, endDate, audienceId and audienceData have no default, so each must appear in
 * the JSON, even if only as null, or decoding fails; the other fields become null when their key
 * is absent.
 */
@Serializable
internal data class ExperimentInfoResponse(
    @SerialName("experimentId")
    val experimentId: String? = null,
    @SerialName("experimentName")
    val experimentName: String? = null,
    @SerialName("experimentType")
    val experimentType: String? = null,
    @SerialName("experimentMetadata")
    val experimentMetadata: JsonObject? = null,
    @SerialName("experimentVersionId")
    val experimentVersionId: String? = null,
    @SerialName("startDate")
    val startDate: String?,
    @SerialName("endDate")
    val endDate: String?,
    @SerialName("audienceId")
    val audienceId: String?,
    @SerialName("audienceData")
    val audienceData: String?,
    @SerialName("chosenVariantDetails")
    val chosenVariantDetails: ExperimentVariantDetails? = null,
    @SerialName("hashDetails")
    val hashDetails: ExperimentHashDetails? = null,
)
