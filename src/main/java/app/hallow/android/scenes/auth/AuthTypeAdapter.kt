/*
 * Gson adapter that stores AuthInfo.AuthType as a JSON string. On reading, it accepts either the
 * type's value or its enum constant name. On writing, it emits the value, so written JSON reads
 * back through findByValue.
 */
package app.hallow.android.scenes.auth

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AuthTypeAdapter : JsonDeserializer<AuthInfo.AuthType>, JsonSerializer<AuthInfo.AuthType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AuthInfo.AuthType {
        // JsonNull, objects and arrays are not JsonPrimitive and are rejected here.
        if (json !is JsonPrimitive) {
            throw JsonParseException("The auth type should be a string value")
        }

        val value = json.asString
        // If findByValue yields null, the string is tried as a constant name; valueOf throws
        // IllegalArgumentException when neither matches.
        return AuthInfo.AuthType.findByValue(value) ?: AuthInfo.AuthType.valueOf(json.asString)
    }

    fun serializeAuthType(
        src: AuthInfo.AuthType,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ) = JsonPrimitive(src.value)

    override fun serialize(
        src: AuthInfo.AuthType,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ) = serializeAuthType(src, typeOfSrc, context)
}
