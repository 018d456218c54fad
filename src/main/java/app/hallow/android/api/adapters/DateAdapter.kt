/*
 * Converts Date to and from JSON strings for Gson. Writing emits the instant in UTC ISO form with
 * a trailing Z. Reading goes through parseIsoDate, and a parse failure is rethrown as
 * JsonSyntaxException, so Gson reports it as malformed JSON.
 */
package app.hallow.android.api.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.Date

/** Reads and writes a Date as an ISO-8601 date-time with offset, as the API sends them. */
class DateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toInstant().toString())

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date =
        try {
            parseIsoDate(json.asString)
        } catch (e: DateTimeParseException) {
            throw JsonSyntaxException(json.asString, e)
        }

    companion object {
        /**
         * Tries a date-time with an explicit offset first, then falls back to Instant.parse. If
         * the fallback also fails, its DateTimeParseException propagates to deserialize.
         */
        fun parseIsoDate(text: String): Date = Date.from(
            try { OffsetDateTime.parse(text).toInstant() } catch (e: DateTimeParseException) { Instant.parse(text) }
        )
    }
}
