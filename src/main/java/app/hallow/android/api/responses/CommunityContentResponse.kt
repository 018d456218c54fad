/*
 * Wraps a results list of CommunityContent items from a community response.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.community.CommunityContent

data class CommunityContentResponse(
    val results: List<CommunityContent>,
)
