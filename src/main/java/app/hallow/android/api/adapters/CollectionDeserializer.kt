/*
 * Maps Collection values to and from JSON. Writing dispatches on the concrete class and reading
 * dispatches on the type string, with Gson's context doing the per-class field work in both
 * directions. Reading rejects any unknown type: it logs it and then throws.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.DefaultCollection
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Deserializes different types of Collections, and serializes them. The concrete Collection is chosen from the
 * [Collection.Type] value included in the JSON.
 */
class CollectionDeserializer : JsonSerializer<Collection?>, JsonDeserializer<Collection> {

    override fun serialize(src: Collection?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // This when has no else branch, so it compiles only because Challenge, DefaultCollection
        // and null cover every case. A new Collection subtype needs a branch here and in
        // deserialize.
        return when(src) {
            is Challenge -> context?.serialize(src, Challenge::class.java)
            is DefaultCollection -> context?.serialize(src, DefaultCollection::class.java)
            null -> null
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Collection {
        // A missing type key throws before any branch is chosen. Matching compares against the
        // value strings of Collection.Type.
        return when(json.asJsonObject["type"].asString) {

            Collection.Type.CHALLENGE.value -> context.deserialize(json, Challenge::class.java)
            Collection.Type.DEFAULT.value -> context.deserialize(json, DefaultCollection::class.java)

            else -> Throwable("Type not found: " + json.asJsonObject["type"].asString + " - JSON: $json").let {
                // Logging happens before the throw, so the unmatched type and the full JSON are
                // recorded. The thrown value is a plain Throwable, not a JsonParseException, so
                // handlers that catch only Gson's parse exceptions will not catch it.
                logDebug(this, "CollectionDeserializer", it)
                throw it
            }
        }
    }
}
