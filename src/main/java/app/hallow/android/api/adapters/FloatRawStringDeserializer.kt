/*
 * Reads a Float from an object's raw member rather than from a bare number. It returns null when
 * raw is absent or JSON null, and a non-object input throws.
 */
package app.hallow.android.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FloatRawStringDeserializer : JsonDeserializer<Float> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Float? {
        val raw = json.asJsonObject["raw"]
        return if (raw == null || raw.isJsonNull) null else raw.asFloat
    }
}
