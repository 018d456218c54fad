/*
 * Builds a DirectMessage by reading each field from the JSON object by hand. Nested objects and
 * timestamps go to Gson's context, and the model is then constructed with positional arguments.
 * The body's class is chosen in two steps. An UNKNOWN message_type yields the UnknownContent
 * object without reading the message field. Otherwise the optional reference_type selects the
 * content class, and no reference type means standard content. Every field is read before the body
 * is chosen, so a malformed id, message_type or fallback_text fails the whole message.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.directmessages.ChannelPoster
import app.hallow.android.models.directmessages.CollectionDirectMessageContent
import app.hallow.android.models.directmessages.CommunityChallengeDirectMessageContent
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.DirectMessageReferenceType
import app.hallow.android.models.directmessages.IntentionDirectMessageContent
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.directmessages.PrayerDirectMessageContent
import app.hallow.android.models.directmessages.PromptResponseDirectMessageContent
import app.hallow.android.models.directmessages.StandardDirectMessageContent
import app.hallow.android.models.directmessages.ThreadInformation
import app.hallow.android.models.directmessages.UnknownContent
import app.hallow.android.models.directmessages.WelcomeDirectMessageContent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.ZonedDateTime

class DirectMessageDeserializer : JsonDeserializer<DirectMessage> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DirectMessage {
        val jsonObject = json.asJsonObject

        // Nested values go through the context, so whatever adapters Gson has for
        // ThreadInformation, ChannelPoster and ZonedDateTime apply to them.
        val thread = context.deserialize<ThreadInformation>(jsonObject["thread"], ThreadInformation::class.java)
        val referenceTypeJson = jsonObject["reference_type"]
        // reference_type is optional: an absent key and an explicit JSON null both become null,
        // which later selects standard content.
        val referenceType = if (referenceTypeJson == null || referenceTypeJson.isJsonNull)
            null else DirectMessageReferenceType.fromString(referenceTypeJson.asString)
        // message_type is required. The enum it produces decides below whether the body is parsed
        // at all.
        val messageType = MessageType.fromString(jsonObject["message_type"].asString)
        // id must be present and numeric; asInt throws otherwise.
        val id = jsonObject["id"].asInt
        val postedBy = context.deserialize<ChannelPoster>(jsonObject["posted_by"], ChannelPoster::class.java)
        val fallbackTextJson = jsonObject["fallback_text"]
        // Only JSON null is checked here, not an absent key. The fallback_text key must therefore
        // exist, or isJsonNull is called on null and throws.
        val fallbackText = if (fallbackTextJson.isJsonNull) null else fallbackTextJson.asString
        // All three timestamps are parsed through the context, so their string format is set by
        // the ZonedDateTime handling registered with Gson, not here.
        val createdAt = context.deserialize<ZonedDateTime>(jsonObject["created_at"], ZonedDateTime::class.java)
        val updatedAt = context.deserialize<ZonedDateTime>(jsonObject["updated_at"], ZonedDateTime::class.java)
        val deletedAt = context.deserialize<ZonedDateTime>(jsonObject["deleted_at"], ZonedDateTime::class.java)
        // An UNKNOWN message type short-circuits to the UnknownContent object, so the message
        // field is never read and may have any shape.
        val message = if (messageType == MessageType.UNKNOWN) UnknownContent
            else {
                val messageJson = jsonObject["message"]
                // This when covers null and each listed enum constant with no else, so adding a
                // DirectMessageReferenceType constant requires a branch here. Example:
                // reference_type absent with a known message_type gives
                // StandardDirectMessageContent.
                when(referenceType) {
                    null -> context.deserialize<StandardDirectMessageContent>(messageJson, StandardDirectMessageContent::class.java)
                    DirectMessageReferenceType.INTENTION -> context.deserialize<IntentionDirectMessageContent>(messageJson, IntentionDirectMessageContent::class.java)
                    DirectMessageReferenceType.PROMPT_RESPONSE -> context.deserialize<PromptResponseDirectMessageContent>(messageJson, PromptResponseDirectMessageContent::class.java)
                    DirectMessageReferenceType.PRAYER -> context.deserialize<PrayerDirectMessageContent>(messageJson, PrayerDirectMessageContent::class.java)
                    DirectMessageReferenceType.COLLECTION -> context.deserialize<CollectionDirectMessageContent>(messageJson, CollectionDirectMessageContent::class.java)
                    DirectMessageReferenceType.COMMUNITY_CHALLENGE -> context.deserialize<CommunityChallengeDirectMessageContent>(messageJson, CommunityChallengeDirectMessageContent::class.java)
                    // The COMMUNITY reference type maps to the welcome content class.
                    DirectMessageReferenceType.COMMUNITY -> context.deserialize<WelcomeDirectMessageContent>(messageJson, WelcomeDirectMessageContent::class.java)
                    // An UNKNOWN reference type still passes the message JSON to the context for
                    // UnknownContent, unlike the UNKNOWN message type path above, which never
                    // reads it.
                    DirectMessageReferenceType.UNKNOWN -> context.deserialize<UnknownContent>(messageJson, UnknownContent::class.java)
                }
            }

        // The arguments are positional and must follow DirectMessage's constructor order.
        // createdAt, updatedAt and deletedAt share a type, so swapping any two of them would still
        // compile.
        return DirectMessage(
            id,
            postedBy,
            messageType,
            message,
            createdAt,
            fallbackText,
            updatedAt,
            deletedAt,
            thread
        )
    }

}
