/*
 * Models community feed posts as a sealed family of parcelable records that share one header: id,
 * author, creation time, reference type and id, optional reactions and a source string. Each
 * concrete post adds a typed reference payload, so callers branch on the subtype to reach that
 * content. The nested Type enum ties each JSON name to a string value and an analytics name.
 * UnknownPost is a single fixed instance whose reference type is UNKNOWN.
 */
package app.hallow.android.models.community

import app.hallow.android.models.Prayer
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import serializers.ZonedDateTimeSerializer
import android.os.Parcelable

sealed interface Post : Parcelable {
    val id: Int
    val createdAt: ZonedDateTime
    val referenceType: Type
    val referenceId: Int
    /**
     * Null for every PrayerCompletionSummaryPost and for UnknownPost, since both hard-code it.
     */
    val reactions: ReactionSummary?
    val user: UserProfile
    val source: String

    /**
     * Each constant's value matches its Gson SerializedName, so the parsed name and the stored
     * string agree. analyticsName falls back to value; only ICEBREAKER_RESPONSE overrides it,
     * reporting "intro_post" instead of "icebreaker_response".
     */
    enum class Type(val value: String) {
        @com.google.gson.annotations.SerializedName("prompt_response")
        PROMPT_RESPONSE("prompt_response"),

        @com.google.gson.annotations.SerializedName("intention")
        INTENTION("intention"),

        @com.google.gson.annotations.SerializedName("prayer_completion_summary")
        PRAYER_COMPLETION_SUMMARY("prayer_completion_summary"),

        @com.google.gson.annotations.SerializedName("icebreaker_response")
        ICEBREAKER_RESPONSE("icebreaker_response") {
            override val analyticsName: String
                get() = "intro_post"
        },

        @com.google.gson.annotations.SerializedName("unknown")
        UNKNOWN("unknown");

        open val analyticsName: String
            get() = value
    }

    /**
     * Of the post classes here, only this one is marked for kotlinx serialization, with createdAt
     * passed through ZonedDateTimeSerializer.
     */
    @Serializable
    @Parcelize
    data class IntentionPost(
        override val id: Int,
        override val referenceId: Int,
        override val referenceType: Type,
        override val user: UserProfile,
        override val source: String,
        @Serializable(with = ZonedDateTimeSerializer::class)
        override val createdAt: ZonedDateTime,
        val reference: Intention,
        override val reactions: ReactionSummary?
    ) : Post {
        @Serializable
        @Parcelize
        data class Intention(
            val id: Int,
            val text: String,
            private val gradientId: Int
        ) : Parcelable {
            /**
             * Looked up again on every read from the private gradientId, so what an unmatched id
             * yields is decided by PrayerRequestGradient.fromId.
             */
            val gradient: PrayerRequestGradient
                get() = PrayerRequestGradient.fromId(gradientId)
        }
    }

    @Parcelize
    data class PromptResponsePost(
        override val id: Int,
        override val referenceId: Int,
        override val referenceType: Type,
        override val user: UserProfile,
        override val source: String,
        override val createdAt: ZonedDateTime,
        val reference: PromptResponse,
        override val reactions: ReactionSummary?
    ) : Post {
        @Parcelize
        data class PromptResponse(
            val id: Int,
            val text: String,
            val prayer: Prayer
        ) : Parcelable
    }

    @Parcelize
    data class PrayerCompletionSummaryPost(
        override val id: Int,
        override val referenceId: Int,
        override val referenceType: Type,
        override val user: UserProfile,
        override val source: String,
        override val createdAt: ZonedDateTime,
        val reference: PrayerCompletionSummary
    ) : Post {
        @Parcelize
        data class PrayerCompletionSummary(
            val uniqueUserCount: Int,
            val recentCompletions: List<PrayerCompletion>,
            val secondUser: UserProfile?
        ) : Parcelable

        // Completion summaries never carry reactions.
        override val reactions: ReactionSummary?
            get() = null
    }

    @Parcelize
    data class IcebreakerResponsePost(
        override val id: Int,
        override val referenceId: Int,
        override val referenceType: Type,
        override val user: UserProfile,
        override val source: String,
        override val createdAt: ZonedDateTime,
        val reference: IcebreakerResponse,
        override val reactions: ReactionSummary?
    ) : Post {
        @Parcelize
        data class IcebreakerResponse(
            val question: String,
            val answer: String,
            val membershipLength: MembershipLengthInfo?,
            val community: Community
        ) : Parcelable

        @Parcelize
        data class MembershipLengthInfo(
            val displayAttending: String,
            val displayYears: String
        ) : Parcelable
    }

    /**
     * Fixed values: id -123, referenceId -1, empty source and null reactions. Being a data object,
     * all references are the same instance.
     */
    @Parcelize
    data object UnknownPost : Post {
        override val id: Int
            get() = -123
        override val referenceType: Type
            get() = Type.UNKNOWN
        override val referenceId: Int
            get() = -1
        override val reactions: ReactionSummary?
            get() = null
        /**
         * Reading user throws, so generic code over posts must exclude UnknownPost before touching
         * the author.
         */
        override val user: UserProfile
            get() = throw IllegalStateException("Unsupported")
        override val source: String
            get() = ""
        /**
         * Computed on each read, so two reads return different times and nothing stable can be
         * sorted on.
         */
        override val createdAt: ZonedDateTime
            get() = ZonedDateTime.now()
    }
}
