/*
 * Maps a user-post JSON object to one of nine UserPost classes, chosen by its string "type" field.
 * Each is decoded by a private Gson that reads snake_case keys, uses DateAdapter for dates and
 * MoodDeserializer for MoodEmoji. PostDeserializer calls this for every type it does not handle
 * itself. An unrecognised type returns null rather than throwing, so the Post it yields can be
 * null.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.MoodEmoji
import app.hallow.android.models.community.PromptResponsePost
import app.hallow.android.models.feed.CompletionPost
import app.hallow.android.models.feed.IntentionPost
import app.hallow.android.models.feed.JoinedPost
import app.hallow.android.models.feed.LeftPost
import app.hallow.android.models.feed.MessagePost
import app.hallow.android.models.feed.MoodCheckPost
import app.hallow.android.models.feed.NameChangedPost
import app.hallow.android.models.feed.ReflectionPost
import app.hallow.android.models.feed.UserPost

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.Date

class UserPostDeserializer : JsonDeserializer<UserPost?> {
    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a property named threadId to the JSON key thread_id.
     * MoodEmoji values bypass reflection and go through MoodDeserializer.
     */
    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .registerTypeAdapter(MoodEmoji::class.java, MoodDeserializer())
        .create()

    companion object {
        private const val TYPE_REFLECTION = "reflection"
        private const val TYPE_JOINED = "joined"
        private const val TYPE_MOOD = "moodcheck"
        private const val TYPE_COMPLETION = "completion"
        private const val TYPE_NAME_CHANGE = "name_changed"
        private const val TYPE_LEFT = "left"
        private const val TYPE_INTENTION = "intention"
        private const val TYPE_MESSAGE = "message"
        private const val TYPE_PROMPT_RESPONSE = "prompt_response"
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserPost? {
        // Throws if the element is not an object, or if "type" is absent, because asString is then
        // called on null.
        val type = json.asJsonObject["type"].asString

        // Matching is exact and case-sensitive. For example, "moodcheck" gives MoodCheckPost,
        // "name_changed" gives NameChangedPost, and "MoodCheck" or "unread" falls through to null.
        return when (type) {
            TYPE_MESSAGE -> gson.fromJson(json, MessagePost::class.java)
            TYPE_JOINED -> gson.fromJson(json, JoinedPost::class.java)
            TYPE_REFLECTION -> gson.fromJson(json, ReflectionPost::class.java)
            TYPE_MOOD -> gson.fromJson(json, MoodCheckPost::class.java)
            TYPE_COMPLETION -> gson.fromJson(json, CompletionPost::class.java)
            TYPE_NAME_CHANGE -> gson.fromJson(json, NameChangedPost::class.java)
            TYPE_LEFT -> gson.fromJson(json, LeftPost::class.java)
            TYPE_INTENTION -> gson.fromJson(json, IntentionPost::class.java)
            TYPE_PROMPT_RESPONSE -> gson.fromJson(json, PromptResponsePost::class.java)
            else -> null
        }
    }
}
