/*
 * Converts LocalDate to and from ISO-8601 date strings of the form yyyy-MM-dd. Reading rejects any
 * JSON that is not a primitive.
 */
package app.hallow.android.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class LocalDateAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate {
        // Any primitive passes this check, including numbers and booleans. Those then fail in the
        // parse below.
        if(json !is JsonPrimitive) throw JsonParseException("The local date should be a string value")

        try {
            return LocalDate.parse(json.asString)
        } catch (e: DateTimeParseException) {
            // The cause is kept, and the exception is rethrown as Gson's JsonSyntaxException
            // carrying the offending text.
            throw JsonSyntaxException(json.asString, e);
        }
    }

    override fun serialize(src: LocalDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // ISO_LOCAL_DATE is the format LocalDate.parse reads by default, so a serialized value
        // deserializes back to the same date.
        return JsonPrimitive(DateTimeFormatter.ISO_LOCAL_DATE.format(src))
    }

}
