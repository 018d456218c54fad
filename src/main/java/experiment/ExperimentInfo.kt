/*
 * Gathers everything known about one trigger's experiment: identity, dates, audience, metadata as
 * both JSON and a plain map, the chosen variant and the hash details. Every field except trigger
 * and isEnrolled may be null.
 */
package experiment

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

data class ExperimentInfo(
    val trigger: String,
    val enrolledTrigger: String?,
    val allTriggers: List<String>?,
    val enrolledAt: String?,
    val isEnrolled: Boolean,
    val experimentName: String?,
    val experimentId: String?,
    val experimentType: String?,
    val experimentVersionId: String?,
    val experimentMetadata: JsonObject?,
    val experimentMetadataDictionary: Map<String, Any?>?,
    val startDate: String?,
    val endDate: String?,
    val audienceId: String?,
    val audienceData: JsonElement?,
    val chosenVariantDetails: ExperimentVariantDetails2?,
    val hashDetails: ExperimentHashDetails2?
)
