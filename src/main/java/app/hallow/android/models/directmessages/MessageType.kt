/*
 * Maps direct message type strings to enum entries, both as Gson serialized names and through a
 * lookup by each entry's string value.
 */
package app.hallow.android.models.directmessages

import com.google.gson.annotations.SerializedName

enum class MessageType(val stringValue: String) {
    @SerializedName("message")
    MESSAGE("message"),

    @SerializedName("share")
    SHARE("share"),

    @SerializedName("reply")
    REPLY("reply"),

    @SerializedName("welcome")
    WELCOME("welcome"),

    @SerializedName("unknown")
    UNKNOWN("unknown");

    companion object {
        // Falls back to UNKNOWN when no entry has the given string value
        fun fromString(value: String): MessageType {
            // Matching is exact and case-sensitive, so "Message" yields UNKNOWN.
            return MessageType.entries.find { it.stringValue == value } ?: UNKNOWN
        }
    }
}
