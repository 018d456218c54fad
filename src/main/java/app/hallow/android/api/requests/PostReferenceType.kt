/*
 * Kinds of item a post can reference, which Gson writes as lowercase strings such as "prayer" or
 * "mood".
 */
package app.hallow.android.api.requests

import com.google.gson.annotations.SerializedName

enum class PostReferenceType {
    @SerializedName("prayer")
    PRAYER,

    @SerializedName("mood")
    MOOD,

    @SerializedName("intention")
    INTENTION,
}
