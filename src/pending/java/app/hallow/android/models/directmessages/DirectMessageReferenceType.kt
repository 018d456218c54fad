package app.hallow.android.models.directmessages

import json.JsonName

enum class DirectMessageReferenceType(val stringValue: String) {
    @JsonName("prayer") PRAYER("prayer"),
    @JsonName("prompt_response") PROMPT_RESPONSE("prompt_response"),
    @JsonName("intention") INTENTION("intention"),
    @JsonName("collection") COLLECTION("collection"),
    @JsonName("community_challenge") COMMUNITY_CHALLENGE("community_challenge"),
    @JsonName("community") COMMUNITY("community"),
    @JsonName("unknown") UNKNOWN("unknown");

    companion object {
        /**
         * Unmatched text, including an empty string, yields UNKNOWN rather than throwing; "video"
         * gives UNKNOWN.
         */
        fun fromString(value: String): DirectMessageReferenceType {
            return entries.firstOrNull { it.stringValue == value } ?: UNKNOWN
        }
    }
}
