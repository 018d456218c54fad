/*
 * Holds a community's id, type and display details as one serializable value, where the image URL
 * and address may be null.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

/**
 * isForAdminSettings is false unless a caller passes it.
 */
@Serializable
data class CommunityMemberListRoute(
    val communityId: Int,
    val communityType: Community.Type,
    val isEvleVel: Boolean,
    val communityName: String,
    val communityImageUrl: String?,
    val communityAddress: String?,
    val isForAdminSettings: Boolean = false,
)
