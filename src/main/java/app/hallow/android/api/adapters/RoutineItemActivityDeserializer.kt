/*
 * Reads an ActivityItem in two steps. It first decodes action_type into the ActionType enum, then
 * has the Gson context decode the whole object as the matching concrete class.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.routine.ActivityItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RoutineItemActivityDeserializer : JsonDeserializer<ActivityItem> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ActivityItem {
        // Going through the context applies the enum's own Gson mapping to the raw value, instead
        // of matching strings here.
        val actionType = context.deserialize<ActivityItem.ActionType>(
            json.asJsonObject["action_type"],
            ActivityItem.ActionType::class.java
        )
        return when (actionType) {
            ActivityItem.ActionType.TRIVIA -> {
                context.deserialize(json, ActivityItem.TriviaActivityItem::class.java)
            }

            ActivityItem.ActionType.THE_WORD -> {
                context.deserialize(json, ActivityItem.TheWordActivityItem::class.java)
            }

            ActivityItem.ActionType.CATEGORIES -> {
                context.deserialize(json, ActivityItem.CategoriesActivityItem::class.java)
            }

            else -> {
                val e = TypeNotPresentException(
                    json.asJsonObject["action_type"].asString,
                    Throwable("JSON: $json")
                )
                logDebug(this, "RoutineItemActivityDeserializer", e)
                throw e
            }
        }
    }
}
