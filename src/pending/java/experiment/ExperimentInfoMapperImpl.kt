/*
 * Decodes a raw experiment JSON object into the typed response DTO, then copies its fields into an
 * ExperimentInfo. Decoding ignores unknown keys, and any decoding failure makes the whole result
 * null. The enrollment fields are always left unset here, with isEnrolled false. Audience data
 * arrives as a string and is parsed into a JSON element separately.
 */
package experiment

import json.l_2
import com.velnelia.paywall.core.service.dto.ExperimentInfoResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject

class ExperimentInfoMapperImpl : ExperimentInfoMapper {

    private fun configureJson(builder: JsonBuilder) {
        // ignoreUnknownKeys = true
        builder.ignoreUnknownKeys = true
    }

    override fun parseExperimentInfo(trigger: String, experimentInfo: JsonObject): ExperimentInfo? {
        val dto = try {
            // Use the typed DTO for parsing
            Json { configureJson(this) }
                .decodeFromJsonElement(ExperimentInfoResponse.serializer(), experimentInfo)
        } catch (_: Exception) {
            // Decoding errors are swallowed, and the elvis operator then returns null from the
            // function instead of throwing.
            null
        } ?: return null

        return ExperimentInfo(
            trigger = trigger,
            enrolledTrigger = null,
            allTriggers = null,
            enrolledAt = null,
            isEnrolled = false,
            experimentName = dto.experimentName,
            experimentId = dto.experimentId,
            experimentType = dto.experimentType,
            experimentVersionId = dto.experimentVersionId,
            experimentMetadata = dto.experimentMetadata,
            experimentMetadataDictionary = dto.experimentMetadata?.mapValues {
                // Each metadata value is converted on its own by l_2.m, and the keys stay the
                // same.
                l_2.m(it.value)
            },
            startDate = dto.startDate,
            endDate = dto.endDate,
            audienceId = dto.audienceId,
            audienceData = dto.audienceData?.let { parseAudienceData(it) },
            chosenVariantDetails = dto.chosenVariantDetails?.let {
                ExperimentVariantDetails2(
                    allocationName = it.allocationName,
                    allocationId = it.allocationId,
                    allocationIndex = it.allocationIndex,
                    allocationMetadata = it.allocationMetadata,
                )
            },
            hashDetails = dto.hashDetails?.let {
                ExperimentHashDetails2(
                    hashedUserIdBucket1To100 = it.hashedUserIdBucket1To100,
                    hashedUserId = it.hashedUserId,
                    hashMethod = it.hashMethod,
                )
            }
        )
    }

    /**
     * A string containing the JSON literal null parses to JsonNull, not to Kotlin null.
     */
    fun parseAudienceData(audienceData: String): kotlinx.serialization.json.JsonElement? {
        return try {
            // Parse the string as JSON
            Json.parseToJsonElement(audienceData)
        } catch (e: Exception) {
            // Not valid JSON
            null
        }
    }
}
