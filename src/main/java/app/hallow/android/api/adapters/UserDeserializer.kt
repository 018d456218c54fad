/*
 * Parses a User with a private Gson that skips consent fields, then fills consent separately from
 * the raw JSON.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.User

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.Date

class UserDeserializer : JsonDeserializer<User> {
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .setExclusionStrategies(object : ExclusionStrategy {
            // Matches the field's declared name, not its snake_case JSON key, in every class Gson
            // visits, so a consent field in any nested type is skipped too.
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return f.name == FIELD_NAME_CONSENT
            }

            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                return false
            }

        })
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): User {
        // Because consent is excluded, this parse leaves that field as User's construction sets
        // it. The assignment below then decides its value.
        val model: User = gson.fromJson(json, User::class.java)
        // The consent value is kept as its raw JSON text; a missing or malformed value yields null.
        val consent = try {
            // For example, "consent": [{"k":1}] becomes the string [{"k":1}]. An object or string
            // in that slot fails at asJsonArray and lands in the catch.
            json.asJsonObject.get(FIELD_NAME_CONSENT).asJsonArray.toString()
        } catch (ignored: Exception) {
            null
        }
        model.consent = consent
        return model
    }

    companion object {
        private const val FIELD_NAME_CONSENT = "consent"
    }
}
