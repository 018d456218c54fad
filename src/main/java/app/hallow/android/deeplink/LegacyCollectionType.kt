/*
 * Names two legacy collection kinds, matched to identical strings by Gson and by from.
 */
package app.hallow.android.deeplink

import com.google.gson.annotations.SerializedName

enum class LegacyCollectionType(val value: String) {
    @SerializedName("chapter")
    CHAPTER("chapter"),

    @SerializedName("challenge")
    CHALLENGE("challenge");

    companion object {
        /**
         * Null or unmatched input returns null.
         */
        fun from(value: String?): LegacyCollectionType? = entries.firstOrNull { it.value == value }
    }
}
