/*
 * Reads a community feed item, picks its CommunityContent subtype from the type string, then lets
 * Gson fill that subtype's fields through the context. Five type strings are recognised. Anything
 * else is logged with the full JSON and rethrown as a plain Throwable, so one unknown item aborts
 * whatever enclosing structure Gson is parsing unless a caller catches it.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.community.CollectionAndSessionContent
import app.hallow.android.models.community.CollectionContent
import app.hallow.android.models.community.CommunityChallengeContent
import app.hallow.android.models.community.CommunityContent
import app.hallow.android.models.community.DailyContent
import app.hallow.android.models.community.GivingCampaignContent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializes different types of CommunityContent
 */
class CommunityContentDeserializer: JsonDeserializer<CommunityContent> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CommunityContent? {
        // Binding type as the when subject reads the key once and keeps the value in scope for the
        // error message. A missing type key throws here.
        return when(val type = json.asJsonObject["type"].asString) {

            TYPE_COMMUNITY_DAILY_AND_SESSION -> context.deserialize(json, DailyContent::class.java)
            TYPE_COLLECTION -> context.deserialize(json, CollectionContent::class.java)
            TYPE_CAMPAIGN -> context.deserialize(json, GivingCampaignContent::class.java)
            TYPE_COLLECTION_AND_SESSION -> context.deserialize(json, CollectionAndSessionContent::class.java)
            TYPE_COMMUNITY_CHALLENGE_AND_SESSION -> context.deserialize(json, CommunityChallengeContent::class.java)

            else -> Throwable("Type not found: $type - JSON: $json").let {
                // Records the unmatched type string together with the raw JSON before the
                // exception leaves this deserializer.
                logDebug(this, "CommunityContentDeserializer", it)
                throw it
            }
        }
    }

    /**
     * These strings must match the server's type values exactly. They are private, so a new
     * content kind needs both a constant here and a branch above.
     */
    companion object {
        private const val TYPE_COMMUNITY_DAILY_AND_SESSION = "community_daily_and_session"
        private const val TYPE_CAMPAIGN = "campaign"
        private const val TYPE_COLLECTION = "collection"
        private const val TYPE_COLLECTION_AND_SESSION = "collection_and_session"
        private const val TYPE_COMMUNITY_CHALLENGE_AND_SESSION = "community_challenge_and_session"
    }
}
