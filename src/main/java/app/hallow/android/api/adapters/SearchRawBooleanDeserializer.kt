/*
 * Reads a Boolean from an object's raw field, giving true only when raw is present and true. An
 * absent raw gives false.
 */
package app.hallow.android.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SearchRawBooleanDeserializer : JsonDeserializer<Boolean> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean {
        return json.asJsonObject["raw"]?.asBoolean == true
    }
}
