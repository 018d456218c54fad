/*
 * Lists the kinds of item a direct message can refer to. Gson maps each wire string through
 * SerializedName, and fromString does the same lookup by hand.
 */
package app.hallow.android.models.directmessages

import com.google.gson.annotations.SerializedName

enum class DirectMessageReferenceType(val stringValue: String) {
    @SerializedName("prayer") PRAYER("prayer"),
    @SerializedName("prompt_response") PROMPT_RESPONSE("prompt_response"),
    @SerializedName("intention") INTENTION("intention"),
    @SerializedName("collection") COLLECTION("collection"),
    @SerializedName("community_challenge") COMMUNITY_CHALLENGE("community_challenge"),
    @SerializedName("community") COMMUNITY("community"),
    @SerializedName("unknown") UNKNOWN("unknown");

    companion object {
        /**
         * Unmatched strings fall back to UNKNOWN instead of throwing, unlike valueOf.
         */
        fun fromString(value: String): DirectMessageReferenceType {
            return entries.firstOrNull { it.stringValue == value } ?: UNKNOWN
        }
    }
}
