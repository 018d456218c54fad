/*
 * Unwraps a String from an object's raw field, so {"raw":"text"} yields "text". An absent or JSON
 * null raw yields null.
 */
package app.hallow.android.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SearchRawStringDeserializer : JsonDeserializer<String?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String? {
        val raw = json.asJsonObject["raw"]
        return if (raw != null && !raw.isJsonNull) {
            raw.asString
        } else {
            null
        }
    }
}
