/*
 * Chooses the concrete RoutineItem class from the object's reference_type string and lets the Gson
 * context fill it in. Unrecognized types are logged and thrown, so the caller sees the failing
 * JSON.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.routine.RoutineItemActivity
import app.hallow.android.models.routine.RoutineItemCollection
import app.hallow.android.models.routine.RoutineItemPrayer
import app.hallow.android.models.routine.RoutineItemReminder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RoutineItemDeserializer : JsonDeserializer<RoutineItem> {

    /**
     * These strings must match the reference_type values exactly, because the when below compares
     * with case-sensitive equality.
     */
    companion object {
        private const val TYPE_DAILY = "daily"
        private const val TYPE_COLLECTION = "collection"
        private const val TYPE_ACTIVITY = "activity"
        private const val TYPE_PRAYER = "prayer"
        private const val TYPE_REMINDER = "reminder"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RoutineItem {
        val typeName = json.asJsonObject["reference_type"].asString
        when (typeName) {
            // Both daily and collection decode into RoutineItemCollection, so they share one field
            // layout.
            TYPE_COLLECTION, TYPE_DAILY-> {
                return context.deserialize(json, RoutineItemCollection::class.java)
            }
            TYPE_ACTIVITY -> {
                return context.deserialize(json, RoutineItemActivity::class.java)
            }
            TYPE_PRAYER -> {
                return context.deserialize(json, RoutineItemPrayer::class.java)
            }
            TYPE_REMINDER -> {
                return context.deserialize(json, RoutineItemReminder::class.java)
            }
            else -> {
                // The message carries both the unknown type and the full JSON. For example,
                // reference_type "note" gives "Type not found: note - JSON: {...}".
                val e = Throwable("Type not found: $typeName - JSON: $json")
                logDebug(this, "RoutineItemDeserializer", e)
                throw e
            }
        }
    }
}
