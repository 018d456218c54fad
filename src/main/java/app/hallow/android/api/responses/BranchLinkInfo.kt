/*
 * Holds a link's data block with three optional URL or path strings.
 */
package app.hallow.android.api.responses

import com.google.gson.annotations.SerializedName

data class BranchLinkInfo(
    val data: Data
) {
    data class Data(
        @field:SerializedName("\$fallback_url")
        val fallbackUrl: String?,
        @field:SerializedName("\$canonical_url")
        val canonicalUrl: String?,
        @field:SerializedName("\$deeplink_path")
        val deeplinkPath: String?
    )
}
