/*
 * Builds a ReactionSummary from a JSON object keyed by each Reaction's apiValue. Only reactions
 * with a positive count are kept, highest count first.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.ReactionCount
import app.hallow.android.models.community.ReactionSummary
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ReactionSummaryDeserializer : JsonDeserializer<ReactionSummary> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ReactionSummary {
        val obj = json.asJsonObject
        val counts = Reaction.entries
            .mapNotNull { key ->
                val item = obj[key.apiValue.toString()]?.asJsonObject ?: return@mapNotNull null
                ReactionCount(
                    reaction = key,
                    count = item["count"]?.asInt ?: 0,
                    iReacted = item["i_reacted"]?.asBoolean ?: false
                )
            }
            .sortedByDescending { it.count }
            .filter { it.count > 0 }
        return ReactionSummary(reactionCounts = counts)
    }
}
