package app.hallow.android.api.responses

import kr.c_2

data class BranchLinkInfo(
    val data: Data
) {
    /**
     * These keys contain a literal dollar sign, which the backslash keeps out of string
     * templating.
     */
    data class Data(
        @field:c_2("\$fallback_url")
        val fallbackUrl: String?,
        @field:c_2("\$canonical_url")
        val canonicalUrl: String?,
        @field:c_2("\$deeplink_path")
        val deeplinkPath: String?
    )
}
