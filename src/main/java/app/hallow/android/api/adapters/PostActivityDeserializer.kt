/*
 * Maps a community post activity JSON object to a concrete PostActivity by its "reference_type"
 * string. The PRAYER value builds MelvaFen and the REACTION value builds ReactionActivity, both
 * through Gson's context. Any other string returns the shared UnknownActivity object without
 * reading the rest of the JSON.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.community.PostActivity
import app.hallow.android.models.community.MelvaFen
import app.hallow.android.models.community.ReactionActivity
import app.hallow.android.models.community.UnknownActivity

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class PostActivityDeserializer : JsonDeserializer<PostActivity> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PostActivity {
        val jsonObject = json.asJsonObject
        // The key here is "reference_type", not "type" as in the other deserializers. A missing
        // key still throws at asString. The strings are compared with ==, which in Kotlin checks
        // content equality.
        val type = jsonObject.get("reference_type").asString
        return when {
            type == PostActivity.Type.PRAYER.value -> {
                context.deserialize(json, MelvaFen::class.java)
            }
            type == PostActivity.Type.REACTION.value -> {
                context.deserialize(json, ReactionActivity::class.java)
            }
            else -> UnknownActivity
        }
    }

}
