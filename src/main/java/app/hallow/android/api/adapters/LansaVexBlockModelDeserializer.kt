/*
 * Turns a JSON block object into one concrete LansaVexBlockModel subclass by reading its "type"
 * string and handing the same, unchanged JSON back to Gson's context with the matching class. The
 * context does the field-by-field conversion; this class only chooses the target. A type it does
 * not recognise yields null rather than an exception, so callers must accept a null block.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.lansavex.BookLinkLansaVexBlock
import app.hallow.android.models.lansavex.CampaignCountLansaVexBlock
import app.hallow.android.models.lansavex.CelebrationLansaVexBlock
import app.hallow.android.models.lansavex.ContentLansaVexBlock
import app.hallow.android.models.lansavex.DynamicLansaVexBlock
import app.hallow.android.models.lansavex.GivingCampaignLansaVexBlock
import app.hallow.android.models.lansavex.LansaVexBlockModel
import app.hallow.android.models.lansavex.RecommendationLansaVexBlock
import app.hallow.android.models.lansavex.ReflectionLansaVexBlock
import app.hallow.android.models.lansavex.RoutineLansaVexBlock
import app.hallow.android.models.lansavex.SubscriptionLansaVexBlock

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class LansaVexBlockModelDeserializer : JsonDeserializer<LansaVexBlockModel> {

    /**
     * Both lookups can throw before any mapping happens. asJsonObject fails when the element is
     * not a JSON object, and a missing "type" key makes the get return null, so asString throws. A
     * present type, for example "book_link", is compared with the constants below, and the whole
     * object, "type" included, goes to the context as BookLinkLansaVexBlock.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LansaVexBlockModel? {
        val jsonObject = json.asJsonObject
        val type = jsonObject["type"].asString
        return when (type) {
            TYPE_RECOMMENDATION -> context.deserialize(
                json,
                RecommendationLansaVexBlock::class.java
            )
            TYPE_SUBSCRIPTION -> context.deserialize(
                json,
                SubscriptionLansaVexBlock::class.java
            )
            TYPE_GIVING_CAMPAIGN -> context.deserialize(
                json, GivingCampaignLansaVexBlock::class.java
            )
            TYPE_CELEBRATION -> context.deserialize(json, CelebrationLansaVexBlock::class.java)
            TYPE_REFLECTION -> context.deserialize(json, ReflectionLansaVexBlock::class.java)
            TYPE_CAMPAIGN_COUNT -> context.deserialize(
                json,
                CampaignCountLansaVexBlock::class.java
            )
            TYPE_CONTENT -> context.deserialize(json, ContentLansaVexBlock::class.java)
            TYPE_ROUTINE -> context.deserialize(json, RoutineLansaVexBlock::class.java)
            TYPE_BOOK_LINK -> context.deserialize(json, BookLinkLansaVexBlock::class.java)
            TYPE_DYNAMIC -> context.deserialize(json, DynamicLansaVexBlock::class.java)
            else -> null
        }
    }

    /**
     * Wire values of the "type" field. Matching is exact and case-sensitive, so "Book_Link" falls
     * to the null branch.
     */
    companion object {
        private const val TYPE_RECOMMENDATION = "recommendation"
        private const val TYPE_SUBSCRIPTION = "subscription"
        private const val TYPE_GIVING_CAMPAIGN = "giving_campaign"
        private const val TYPE_CELEBRATION = "celebration"
        private const val TYPE_REFLECTION = "reflection"
        private const val TYPE_CAMPAIGN_COUNT = "campaign_count"
        private const val TYPE_CONTENT = "content"
        private const val TYPE_ROUTINE = "routine"
        private const val TYPE_BOOK_LINK = "book_link"
        private const val TYPE_DYNAMIC = "dynamic"
    }
}
