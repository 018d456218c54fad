/*
 * Serializable record of one user's enrollment in an experiment. It stores the variant that was
 * assigned, the audience, and when and through which trigger the enrollment happened. The create
 * factory copies these fields from an ExperimentInfo and stamps the current time as an ISO 8601
 * string.
 */
package com.velnelia.paywall.core.experiment

import app.support.DateFormatter
import experiment.ExperimentInfo
import kotlinx.serialization.Serializable

/**
 * Only the last three fields have null defaults, so saved records that lack them still decode.
 */
@Serializable
data class StoredAllocation(
    val experimentId: String?,
    val allocationId: String?,
    val allocationIndex: Int?,
    val audienceId: String?,
    val experimentVersionId: String? = null,
    val enrolledAt: String? = null,
    val enrolledTrigger: String? = null,
) {
    companion object {
        fun create(
            experimentInfo: ExperimentInfo,
            enrolledTrigger: String
        ): StoredAllocation {
            val dateFormatter = DateFormatter.Iso8601
            // allocationId and allocationIndex stay null when the ExperimentInfo has no chosen
            // variant details.
            return StoredAllocation(
                experimentId = experimentInfo.experimentId,
                allocationId = experimentInfo.chosenVariantDetails?.allocationId,
                allocationIndex = experimentInfo.chosenVariantDetails?.allocationIndex,
                audienceId = experimentInfo.audienceId,
                experimentVersionId = experimentInfo.experimentVersionId,
                enrolledAt =
                dateFormatter.formatDate(System.currentTimeMillis()),
                enrolledTrigger = enrolledTrigger
            )
        }

    }
}
