/*
 * Picks the Post subclass for a community post from its reference_type string and lets Gson's
 * context populate the chosen class.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.community.Post
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CommunityPostDeserializer : JsonDeserializer<Post> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Post? {

        // Dispatch keys on reference_type, not type. The key must be present, or asString throws.
        return when (json.asJsonObject["reference_type"].asString) {
            Post.Type.PROMPT_RESPONSE.value -> context.deserialize(json, Post.PromptResponsePost::class.java)
            Post.Type.INTENTION.value -> context.deserialize(json, Post.IntentionPost::class.java)
            Post.Type.PRAYER_COMPLETION_SUMMARY.value -> context.deserialize(json, Post.PrayerCompletionSummaryPost::class.java)
            // Any reference type not listed falls through to the Post.UnknownPost object rather
            // than throwing. Unknown post kinds therefore do not break parsing of the surrounding
            // data.
            Post.Type.ICEBREAKER_RESPONSE.value -> context.deserialize(json, Post.IcebreakerResponsePost::class.java)

            else -> Post.UnknownPost
        }
    }
}
