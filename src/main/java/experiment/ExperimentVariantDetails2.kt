/*
 * Describes the variant allocation chosen for a user, with every field optional; toString reports
 * it under the name ExperimentVariantDetails, without the 2.
 */
package experiment

import kotlinx.serialization.json.JsonObject

data class ExperimentVariantDetails2(
    val allocationName: String?,
    val allocationId: String?,
    val allocationIndex: Int?,
    val allocationMetadata: JsonObject?
) {
    override fun toString(): String =
        "ExperimentVariantDetails(allocationName=$allocationName, allocationId=$allocationId, allocationIndex=$allocationIndex, allocationMetadata=$allocationMetadata)"
}
