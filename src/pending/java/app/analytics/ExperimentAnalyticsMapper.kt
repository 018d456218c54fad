package app.analytics

import experiment.ExperimentHashDetails2
import experiment.ExperimentInfo
import experiment.ExperimentVariantDetails2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Maps ExperimentInfo objects to analytics properties for tracking and reporting.
 *
 * This mapper converts experiment data including variant details, hash information,
 * and metadata into JSON format suitable for analytics platforms.
 */
public class ExperimentAnalyticsMapper : AnalyticsMapper {

    /**
     * Converts a map of key-value pairs to a JsonObject, filtering out null values.
     *
     * @param pairs Map containing keys and optional JsonElement values
     * @return JsonObject containing only non-null values
     */
    private fun toJsonObject(pairs: Map<String, JsonElement?>): JsonObject =
        JsonObject(pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

    /**
     * Converts ExperimentHashDetails2 to a JsonObject.
     *
     * @param hashDetails The hash details to convert
     * @return JsonObject representation of the hash details
     */
    private fun hashDetailsToJson(hashDetails: ExperimentHashDetails2): JsonObject {
        // Built directly as a JsonObject rather than through toJsonObject, so all three keys are
        // always present. JsonPrimitive turns a null argument into JsonNull, so a missing value is
        // written as JsonNull, not dropped.
        return JsonObject(
            mapOf(
                "hashedUserIdBucket1To100" to JsonPrimitive(hashDetails.hashedUserIdBucket1To100),
                "hashedUserId" to JsonPrimitive(hashDetails.hashedUserId),
                "hashMethod" to JsonPrimitive(hashDetails.hashMethod)
            )
        )
    }

    /**
     * Converts ExperimentVariantDetails2 to a JsonObject.
     *
     * @param variantDetails The variant details to convert
     * @return JsonObject representation of the variant details
     */
    private fun variantDetailsToJson(variantDetails: ExperimentVariantDetails2): JsonObject {
        // toJsonObject drops only entries whose value is a Kotlin null; here that can only be
        // allocationMetadata. The JsonPrimitive-wrapped keys always stay, with JsonNull for a null
        // argument. The same rule shapes toAnalyticsProperties: only triggers, experimentMetadata,
        // audienceData, chosenVariantDetails and hashDetails can be omitted. For example, a null
        // allTriggers drops "triggers" entirely, while an empty list gives [].
        return toJsonObject(
            mapOf(
                "allocationName" to JsonPrimitive(variantDetails.allocationName),
                "allocationId" to JsonPrimitive(variantDetails.allocationId),
                "allocationIndex" to JsonPrimitive(variantDetails.allocationIndex),
                "allocationMetadata" to variantDetails.allocationMetadata
            )
        )
    }

    /**
     * Converts ExperimentInfo to a JsonObject containing all experiment properties.
     *
     * Includes trigger information, experiment metadata, audience data, variant details,
     * and hash details if available.
     *
     * @param experimentInfo The ExperimentInfo object to convert
     * @return JsonObject containing all experiment properties for analytics
     */
    override fun toAnalyticsProperties(experimentInfo: ExperimentInfo): JsonObject = toJsonObject(
        mapOf(
            "trigger" to JsonPrimitive(experimentInfo.trigger),
            "enrolledTrigger" to JsonPrimitive(experimentInfo.enrolledTrigger),
            "triggers" to experimentInfo.allTriggers?.map(::JsonPrimitive)?.let(::JsonArray),
            "enrolledAt" to JsonPrimitive(experimentInfo.enrolledAt),
            "isEnrolled" to JsonPrimitive(experimentInfo.isEnrolled),
            "experimentName" to JsonPrimitive(experimentInfo.experimentName),
            "experimentId" to JsonPrimitive(experimentInfo.experimentId),
            "experimentType" to JsonPrimitive(experimentInfo.experimentType),
            "experimentVersionId" to JsonPrimitive(experimentInfo.experimentVersionId),
            "experimentMetadata" to experimentInfo.experimentMetadata,
            "startDate" to JsonPrimitive(experimentInfo.startDate),
            "endDate" to JsonPrimitive(experimentInfo.endDate),
            "audienceId" to JsonPrimitive(experimentInfo.audienceId),
            "audienceData" to experimentInfo.audienceData,
            "chosenVariantDetails" to experimentInfo.chosenVariantDetails?.let(::variantDetailsToJson),
            "hashDetails" to experimentInfo.hashDetails?.let(::hashDetailsToJson)
        )
    )
}
