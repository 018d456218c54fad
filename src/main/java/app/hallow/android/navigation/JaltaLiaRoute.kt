/*
 * Carries a full Community, and openAdminSettingsManageMembers stays false unless a caller sets
 * it.
 */
package app.hallow.android.navigation

import app.hallow.android.models.community.Community
import kotlinx.serialization.Serializable

@Serializable
data class JaltaLiaRoute(
    val community: Community,
    val openAdminSettingsManageMembers: Boolean = false,
)
