/*
 * Gson deserializer that reads a mood as a JSON integer and looks up the matching MoodEmoji. An
 * unknown integer is reported through reportError and then thrown, so parsing fails instead of
 * returning null.
 */
package app.hallow.android.api.adapters

import reporting.reportError

import app.hallow.android.models.MoodEmoji
import app.hallow.android.scenes.BaseApplication

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MoodDeserializer : JsonDeserializer<MoodEmoji> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MoodEmoji {
        val value = json.asInt
        val mood = MoodEmoji.valueOf(value)
        // The error is reported before being thrown, so the report is made even if a caller
        // catches it.
        return mood ?: run {
            val error = IllegalArgumentException("Mood($value) was not found")
            BaseApplication.instance.reportError("MoodDeserializer", error)
            throw error
        }
    }
}
