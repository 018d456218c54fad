/*
 * Converts ZonedDateTime to and from ISO-8601 JSON strings for Gson.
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
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class ZonedDateTimeAdapter : JsonSerializer<ZonedDateTime>,
    JsonDeserializer<ZonedDateTime> {

    /**
     * Writes only the offset form, so a region zone ID is dropped. Reading the string back gives a
     * ZonedDateTime whose zone is that fixed offset.
     */
    override fun serialize(
        src: ZonedDateTime,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(src))

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ZonedDateTime {
        // Objects and arrays are rejected here. A number or boolean primitive passes this check
        // and fails in parse instead.
        if (json is JsonPrimitive) {
            return try {
                ZonedDateTime.parse(json.asString)!!
            } catch (e: DateTimeParseException) {
                // Rethrows the parse failure as JsonSyntaxException, with the raw text as the
                // message and the original exception kept as the cause.
                throw JsonSyntaxException(json.asString, e)
            }
        } else {
            throw JsonParseException("The zoned date time should be a string value")
        }
    }
}
