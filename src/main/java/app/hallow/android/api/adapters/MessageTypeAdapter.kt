/*
 * Maps MessageType enum values to and from JSON strings. Reading passes the string to
 * MessageType.fromString, and writing emits the value's stringValue.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.directmessages.MessageType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MessageTypeAdapter : JsonSerializer<MessageType>, JsonDeserializer<MessageType> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MessageType? {
        // Non-primitive JSON is rejected. Any primitive, including a number, is read through its
        // string form.
        if(json !is JsonPrimitive) throw JsonParseException("The message type should be a string value")

        // DirectMessageDeserializer uses the same fromString for message_type, so both paths map
        // strings identically.
        return MessageType.fromString(json.asString)
    }

    override fun serialize(
        src: MessageType,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        // Round-tripping depends on fromString accepting every stringValue that this writes.
        return JsonPrimitive(src.stringValue)
    }
}
