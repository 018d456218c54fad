/*
 * Turns a direct-message channel JSON object into the Channel subtype named by its channel_type
 * string, then hands the field mapping back to Gson through the context. Any channel_type not
 * matched falls back to UnknownChannel instead of failing, so channel kinds this code does not
 * know still parse.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.models.directmessages.UnknownChannel
import app.hallow.android.models.directmessages.UserPairChannel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ChannelDeserializer : JsonDeserializer<Channel> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Channel {
        // channel_type is required: a missing key gives a null element, and asString then throws.
        // Matching in the when is exact and case-sensitive against the constants below.
        val type = json.asJsonObject["channel_type"].asString
        return when(type) {
            TYPE_USER_PAIR -> context.deserialize(json, UserPairChannel::class.java)
            TYPE_COMMUNITY_DEFAULT -> context.deserialize(json, CommunityDefaultChannel::class.java)
            TYPE_GROUP -> context.deserialize(json, GroupChannel::class.java)
            else -> context.deserialize(json, UnknownChannel::class.java)
        }
    }

    companion object {
        const val TYPE_GROUP = "group_channel"
        const val TYPE_USER_PAIR = "user_pair"
        const val TYPE_COMMUNITY_DEFAULT = "community_default"
    }
}
