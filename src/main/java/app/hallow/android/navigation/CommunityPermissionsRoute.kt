/*
 * Wraps a whole Community, which must itself be serializable for this class to compile.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

@Serializable
data class CommunityPermissionsRoute(
    val community: Community,
)
