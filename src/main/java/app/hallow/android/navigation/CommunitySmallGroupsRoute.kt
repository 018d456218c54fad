/*
 * Only communityId is required: the Community defaults to null and manageSmallGroups defaults to
 * false when they are omitted.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

@Serializable
data class CommunitySmallGroupsRoute(
    val communityId: Int,
    val community: Community? = null,
    val manageSmallGroups: Boolean = false,
)
