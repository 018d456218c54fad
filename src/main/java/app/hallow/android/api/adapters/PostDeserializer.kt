/*
 * Turns one feed JSON object into a Post, choosing the class by its string "type" field. "unread"
 * and "date" are decoded by a private Gson that reads snake_case keys and uses DateAdapter for
 * dates. Every other type goes to a new UserPostDeserializer, which may return null.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.feed.DatePost
import app.hallow.android.models.feed.Post
import app.hallow.android.models.feed.UnreadPost

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.util.Date

class PostDeserializer : JsonDeserializer<Post?> {
    private val gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .create()

    companion object {
        private const val TYPE_UNREAD = "unread"
        private const val TYPE_DATE = "date"
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Post? {
        // Needs an object with a string "type" member. If the member is missing, get gives null
        // and asString on it throws.
        val type = json.asJsonObject["type"].asString

        // Any other type is a user post
        return when (type) {
            TYPE_UNREAD -> gson.fromJson(json, UnreadPost::class.java)
            TYPE_DATE -> gson.fromJson(json, DatePost::class.java)
            else -> UserPostDeserializer().deserialize(json, typeOfT, context)
        }
    }
}
