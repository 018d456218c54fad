package app.hallow.android.models.directmessages

import kr.c_2

/**
 * Each stringValue equals its annotation's argument; keep both identical when adding an entry.
 */
enum class MessageType(val stringValue: String) {
    @c_2("message")
    MESSAGE("message"),

    @c_2("share")
    SHARE("share"),

    @c_2("reply")
    REPLY("reply"),

    @c_2("welcome")
    WELCOME("welcome"),

    @c_2("unknown")
    UNKNOWN("unknown");

    companion object {
        // Falls back to UNKNOWN when no entry has the given string value
        fun fromString(value: String): MessageType {
            // Exact, case-sensitive match.
            return MessageType.entries.find { it.stringValue == value } ?: UNKNOWN
        }
    }
}
