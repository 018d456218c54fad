/*
 * Describes a parcelable link to a partner, guide or community, keeping the raw deeplink string
 * and resolving it to an in-app Deeplink on demand.
 */
package app.hallow.android.models

import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RelatedLink(
        val id: Int,
        val type: Type,
        val name: String,
        val images: Images,
        val deeplink: String,
        val header: String?,
) : Parcelable {
    /**
     * Gson maps the lowercase JSON values to these constants by their serialized names.
     */
    enum class Type {
        @SerializedName("partner") PARTNER,
        @SerializedName("guide") GUIDE,
        @SerializedName("community") COMMUNITY,
    }

    /**
     * Route.find computes this on each read, and Parcelize skips it because it is not a
     * constructor property; callers must handle null.
     */
    val localDeeplink: Deeplink?
        get() = Route.find(deeplink)
}
