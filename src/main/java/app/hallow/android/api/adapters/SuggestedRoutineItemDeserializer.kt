/*
 * Builds a SuggestedRoutineItem by reading "reference_type" and binding the whole object to either
 * the collection or the prayer subclass through a private Gson, throwing on any other tag.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.Collection
import app.hallow.android.models.routine.SuggestedRoutineCollectionItem
import app.hallow.android.models.routine.SuggestedRoutineItem
import app.hallow.android.models.routine.SuggestedRoutinePrayerItem

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.Date

class SuggestedRoutineItemDeserializer : JsonDeserializer<SuggestedRoutineItem> {
    /**
     * This is a separate Gson, not the caller's context, so only snake_case naming and the Date
     * and Collection adapters apply inside routine items. Asking it for a concrete subclass cannot
     * re-enter this deserializer, because nothing here registers one for SuggestedRoutineItem.
     */
    private val gson: Gson =
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .registerTypeAdapter(Collection::class.java, CollectionDeserializer())
            .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): SuggestedRoutineItem {
        val referenceType = json.asJsonObject.get("reference_type").asString
        return when (referenceType) {
            SuggestedRoutineItem.ItemType.COLLECTION.value -> gson.fromJson(json, SuggestedRoutineCollectionItem::class.java)
            SuggestedRoutineItem.ItemType.PRAYER.value -> gson.fromJson(json, SuggestedRoutinePrayerItem::class.java)
            else -> {
                // As with sections, an unrecognised tag throws a plain Throwable after logging. A
                // missing reference_type fails earlier, at asString.
                val t = Throwable("Type not found: $referenceType - JSON: $json")
                logDebug("SuggestedRoutineItemDeserializer", t)
                throw t
            }
        }
    }
}
