/*
 * Serializable community details route; every field has a default, so it needs no arguments.
 */
package app.hallow.android.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CommunityDetailsRoute(
    val communityId: Int = -1,
    val showMenuBarAndPlayer: Boolean = true,
    val openAdminSettingsManageMembers: Boolean = false,
    val popCurrentStack: Boolean = true
)
