package app.hallow.android.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SearchRawStringListDeserializer : JsonDeserializer<List<String>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<String> {
        val raw = json.asJsonObject["raw"]
        return try {
            if (raw != null && !raw.isJsonNull) {
                // An element that cannot be read as a string, such as null, empties the whole list
                // rather than being dropped alone.
                raw.asJsonArray.mapNotNull { it.asString }
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // A "raw" that is not an array also gives an empty list.
            emptyList()
        }
    }
}
