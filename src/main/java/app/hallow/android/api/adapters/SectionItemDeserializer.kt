/*
 * Turns one JSON object into the concrete SectionItem subtype named by its "reference_type"
 * string. The deserializer reads only that field and matches it exactly against a fixed table of
 * known tags. It then hands the whole, unchanged object back to Gson's context, typed as the
 * matching concrete class, so every other field is bound by whatever adapter Gson has for that
 * class. A tag outside the table stops parsing by throwing, rather than skipping the item or
 * returning a placeholder.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.section.SectionActivity
import app.hallow.android.models.section.SectionAiPrompt
import app.hallow.android.models.section.SectionAssignment
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCategoriesGame
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionCollectionAndSession
import app.hallow.android.models.section.SectionCommunity
import app.hallow.android.models.section.SectionCommunityChallenge
import app.hallow.android.models.section.SectionCommunityChallengeAndSession
import app.hallow.android.models.section.SectionCommunityCollection
import app.hallow.android.models.section.SectionCommunityDailyAndSession
import app.hallow.android.models.section.SectionCommunityHostedCollection
import app.hallow.android.models.section.SectionCommunityIntention
import app.hallow.android.models.section.SectionCommunityIntentionPrompt
import app.hallow.android.models.section.SectionCreateCampaignBanner
import app.hallow.android.models.section.SectionCreateCampaignPromptV2Final
import app.hallow.android.models.section.SectionDailyQuote
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionEmpty
import app.hallow.android.models.section.SectionFindChurch
import app.hallow.android.models.section.SectionHallowPlusBanner
import app.hallow.android.models.section.SectionIntroPost
import app.hallow.android.models.section.SectionIntroPostEmptyState
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionLocationPrimer
import app.hallow.android.models.section.SectionPinnedContentEmptyState
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.models.section.SectionPrayerCompletion
import app.hallow.android.models.section.SectionPromptResponse
import app.hallow.android.models.section.SectionQuote
import app.hallow.android.models.section.SectionRadioStation
import app.hallow.android.models.section.SectionRotatingQuotes
import app.hallow.android.models.section.SectionRoutineItem
import app.hallow.android.models.section.SectionStreak
import app.hallow.android.models.section.SectionSuggestedRoutine
import app.hallow.android.models.section.SectionText
import app.hallow.android.models.section.SectionTextFirstContent
import app.hallow.android.models.section.SectionTextSummary
import app.hallow.android.models.section.SectionTheWord
import app.hallow.android.models.section.SectionTrivia
import app.hallow.android.models.section.SectionTriviaLeaderboard

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Keeps no fields of its own, so a single instance can be shared across parses.
 */
class SectionItemDeserializer : JsonDeserializer<SectionItem> {

    /**
     * Wire tags for reference_type, one per concrete section class, and no two values are equal.
     * Matching is case-sensitive and whole-string, so "Quote" or "quote " falls through to the
     * error branch.
     */
    companion object {
        private const val TYPE_RADIO_STATION = "radio_station"
        private const val TYPE_FIND_CHURCH = "find_church"
        private const val TYPE_ROUTINE_ITEM = "routine_item"
        private const val TYPE_SUGGESTED_ROUTINE = "suggested_routine"
        private const val TYPE_COLLECTION = "collection"
        private const val TYPE_DEEPLINK_CARD = "deeplink_card"
        private const val TYPE_QUOTE = "quote"
        private const val TYPE_DAILY_QUOTE = "daily_quote"
        private const val TYPE_ROTATING_QUOTES = "rotating_quotes"
        private const val TYPE_ACTIVITY = "activity"
        private const val TYPE_STREAK = "streak"
        private const val TYPE_COMMUNITY = "community"
        private const val TYPE_TEXT = "text"
        private const val TYPE_USER_GENERATED_TEXT = "user_generated_text"
        private const val TYPE_TEXT_FIRST = "text_first_content"
        private const val TYPE_EMPTY = "empty"
        private const val TYPE_CAMPAIGN = "campaign"
        private const val TYPE_INTRO_POST = "intro_post"
        private const val TYPE_ASSIGNMENT = "assignment"
        private const val TYPE_PROMPT_RESPONSE = "prompt_response"
        private const val TYPE_COMMUNITY_DAILY_AND_SESSION = "community_daily_and_session"
        private const val TYPE_THE_WORD = "the_word"
        private const val TYPE_PRAYER = "prayer"
        private const val TYPE_AI_PROMPT = "ai_prompt"
        private const val TYPE_LOCATION_PRIMER = "location_primer"
        /**
         * Tag create_campaign_prompt maps to SectionCreateCampaignBanner. Because matching is by
         * equality, it never captures create_campaign_prompt_v2_final, which has its own constant.
         */
        private const val TYPE_CREATE_CAMPAIGN_BANNER = "create_campaign_prompt"
        private const val TYPE_INTRO_POST_EMPTY_STATE = "intro_post_empty_state"
        private const val TYPE_PRAYER_COMPLETION = "prayer_completion"
        private const val TYPE_COMMUNITY_INTENTION_PROMPT = "community_intention_prompt"
        private const val TYPE_COMMUNITY_INTENTION = "community_intention"
        private const val TYPE_COLLECTION_AND_SESSION = "collection_and_session"
        private const val TYPE_COMMUNITY_COLLECTION = "community_collection"
        private const val TYPE_PINNED_CONTENT_EMPTY_STATE = "pinned_content_empty_state"
        private const val TYPE_COMMUNITY_HOSTED_COLLECTION = "community_hosted_collection"
        private const val TYPE_COMMUNITY_CHALLENGE = "community_challenge"
        private const val TYPE_COMMUNITY_CHALLENGE_AND_SESSION = "community_challenge_and_session"
        private const val TYPE_TRIVIA = "trivia"
        private const val TYPE_TRIVIA_LEADERBOARD = "trivia_leaderboard"
        private const val TYPE_CATEGORIES_GAME = "categories_game"
        private const val TYPE_HALLOW_PLUS_BANNER = "hallow_plus_banner"
        private const val TYPE_CREATE_CAMPAIGN_PROMPT_V2_FINAL = "create_campaign_prompt_v2_final"
    }

    /**
     * The result depends only on the tag: typeOfT is never read, so the same concrete class comes
     * back whatever declared type led Gson here.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SectionItem {

        // Requires json to be an object holding a string reference_type. A non-object throws
        // IllegalStateException from asJsonObject. A missing key makes get return null, so
        // asString throws NullPointerException. A JSON null value throws
        // UnsupportedOperationException from asString. None of these reach the else branch below,
        // but a numeric tag such as 3 does, as the string "3".
        val referenceType = json.asJsonObject.get("reference_type").asString

        // Each branch passes the original element, reference_type included, so the concrete class
        // sees exactly what the server sent. For example, {"reference_type":"trivia", ...} is
        // bound as SectionTrivia. Branch order carries no meaning because all tags differ.
        return when (referenceType) {
            // Asking the context for the concrete class rather than SectionItem is what binds the
            // subtype's own fields. If this deserializer is registered for SectionItem alone, that
            // request does not come back here, whereas asking for SectionItem again would re-enter
            // this method.
            TYPE_RADIO_STATION -> context.deserialize(json, SectionRadioStation::class.java)
            TYPE_FIND_CHURCH -> context.deserialize(json, SectionFindChurch::class.java)
            TYPE_ROUTINE_ITEM -> context.deserialize(json, SectionRoutineItem::class.java)
            TYPE_SUGGESTED_ROUTINE -> context.deserialize(json, SectionSuggestedRoutine::class.java)
            TYPE_COLLECTION -> context.deserialize(json, SectionCollection::class.java)
            TYPE_DEEPLINK_CARD -> context.deserialize(json, SectionDeeplinkCard::class.java)
            TYPE_QUOTE -> context.deserialize(json, SectionQuote::class.java)
            TYPE_DAILY_QUOTE -> context.deserialize(json, SectionDailyQuote::class.java)
            TYPE_ROTATING_QUOTES -> context.deserialize(json, SectionRotatingQuotes::class.java)
            TYPE_ACTIVITY -> context.deserialize(json, SectionActivity::class.java)
            TYPE_STREAK -> context.deserialize(json, SectionStreak::class.java)
            TYPE_COMMUNITY -> context.deserialize(json, SectionCommunity::class.java)
            TYPE_TEXT -> context.deserialize(json, SectionText::class.java)
            // The user_generated_text tag yields SectionTextSummary, while plain text yields
            // SectionText, so the two tags are not interchangeable.
            TYPE_USER_GENERATED_TEXT -> context.deserialize(json, SectionTextSummary::class.java)
            TYPE_CREATE_CAMPAIGN_BANNER -> context.deserialize(json, SectionCreateCampaignBanner::class.java)
            TYPE_TEXT_FIRST -> context.deserialize(json, SectionTextFirstContent::class.java)
            TYPE_EMPTY -> context.deserialize(json, SectionEmpty::class.java)
            TYPE_CAMPAIGN -> context.deserialize(json, SectionCampaign::class.java)
            TYPE_INTRO_POST -> context.deserialize(json, SectionIntroPost::class.java)
            TYPE_ASSIGNMENT -> context.deserialize(json, SectionAssignment::class.java)
            TYPE_PROMPT_RESPONSE -> context.deserialize(json, SectionPromptResponse::class.java)
            TYPE_COMMUNITY_DAILY_AND_SESSION -> context.deserialize(json, SectionCommunityDailyAndSession::class.java)
            TYPE_THE_WORD -> context.deserialize(json, SectionTheWord::class.java)
            TYPE_PRAYER -> context.deserialize(json, SectionPrayer::class.java)
            TYPE_AI_PROMPT -> context.deserialize(json, SectionAiPrompt::class.java)
            TYPE_LOCATION_PRIMER -> context.deserialize(json, SectionLocationPrimer::class.java)
            TYPE_INTRO_POST_EMPTY_STATE -> context.deserialize(json, SectionIntroPostEmptyState::class.java)
            TYPE_PINNED_CONTENT_EMPTY_STATE -> context.deserialize(json, SectionPinnedContentEmptyState::class.java)
            TYPE_PRAYER_COMPLETION -> context.deserialize(json, SectionPrayerCompletion::class.java)
            TYPE_COMMUNITY_INTENTION_PROMPT -> context.deserialize(json, SectionCommunityIntentionPrompt::class.java)
            TYPE_COMMUNITY_INTENTION -> context.deserialize(json, SectionCommunityIntention::class.java)
            TYPE_CREATE_CAMPAIGN_PROMPT_V2_FINAL -> context.deserialize(json, SectionCreateCampaignPromptV2Final::class.java)
            TYPE_COLLECTION_AND_SESSION -> context.deserialize(json, SectionCollectionAndSession::class.java)
            TYPE_COMMUNITY_COLLECTION -> context.deserialize(json, SectionCommunityCollection::class.java)
            TYPE_COMMUNITY_HOSTED_COLLECTION -> context.deserialize(json, SectionCommunityHostedCollection::class.java)
            TYPE_COMMUNITY_CHALLENGE -> context.deserialize(json, SectionCommunityChallenge::class.java)
            TYPE_COMMUNITY_CHALLENGE_AND_SESSION -> context.deserialize(json, SectionCommunityChallengeAndSession::class.java)
            TYPE_TRIVIA -> context.deserialize(json, SectionTrivia::class.java)
            TYPE_TRIVIA_LEADERBOARD -> context.deserialize(json, SectionTriviaLeaderboard::class.java)
            TYPE_CATEGORIES_GAME -> context.deserialize(json, SectionCategoriesGame::class.java)
            TYPE_HALLOW_PLUS_BANNER -> context.deserialize(json, SectionHallowPlusBanner::class.java)
            else -> {
                // The message embeds the tag and the entire element's JSON text, so it can be long
                // and carries whatever data the item holds.
                val t = Throwable("Type not found: $referenceType - JSON: $json")
                // Logged before the throw, so the failure is recorded even if a caller further up
                // catches it.
                logDebug("SectionItemDeserializer", t)
                // This is a plain Throwable, not a JsonParseException or any Exception, so catch
                // blocks written for Gson's exception types or for Exception do not intercept it.
                // One unknown item therefore aborts the whole surrounding fromJson call.
                throw t
            }
        }
    }
}
