/*
 * fromEntity returns null when the entity carries no experiment JSON; otherwise it passes the
 * entity's trigger and that JSON to parseExperimentInfo, which implementations must supply.
 */
package experiment

import app.navigation.state.PaywallTriggerEntity
import kotlinx.serialization.json.JsonObject

/**
 * Maps trigger entities and raw experiment JSON to [ExperimentInfo].
 */
interface ExperimentInfoMapper {
    fun fromEntity(entity: PaywallTriggerEntity): ExperimentInfo? {
        return entity.experimentInfo?.let { experimentInfoJson ->
            parseExperimentInfo(entity.trigger, experimentInfoJson)
        }
    }

    fun parseExperimentInfo(trigger: String, experimentInfo: JsonObject): ExperimentInfo?
}
