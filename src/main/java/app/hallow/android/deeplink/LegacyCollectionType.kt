package app.hallow.android.deeplink

import kr.c_2

enum class LegacyCollectionType(val value: String) {
    @c_2("chapter")
    CHAPTER("chapter"),

    @c_2("challenge")
    CHALLENGE("challenge");

    companion object {
        /**
         * Returns null for a null or unrecognised value. The match is exact and case-sensitive.
         */
        fun from(value: String?): LegacyCollectionType? = entries.firstOrNull { it.value == value }
    }
}
