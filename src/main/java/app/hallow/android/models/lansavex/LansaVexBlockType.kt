/*
 * Lists the block kinds. Gson reads and writes each constant by its snake_case SerializedName
 * string rather than its constant name, so JSON "book_link" maps to BOOK_LINK.
 */
package app.hallow.android.models.lansavex

import com.google.gson.annotations.SerializedName

enum class LansaVexBlockType {
    @SerializedName("content")
    CONTENT,
    @SerializedName("dynamic")
    DYNAMIC,
    @SerializedName("campaign_count")
    CAMPAIGN_COUNT,
    @SerializedName("routine")
    ROUTINE,
    @SerializedName("subscription")
    SUBSCRIPTION,
    @SerializedName("reflection")
    REFLECTION,
    @SerializedName("giving_campaign")
    GIVING_CAMPAIGN,
    @SerializedName("book_link")
    BOOK_LINK,
    @SerializedName("recommendation")
    RECOMMENDATION,
    @SerializedName("celebration")
    CELEBRATION,
}
