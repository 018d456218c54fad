/*
 * Turns a community id and three flags into NavDirections for the global community details action.
 * Factory.create supplies defaults for all four values and builds the private action. Each read of
 * arguments writes them into a new Bundle under fixed keys.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class CommunityDetailsDirections {
    private data class CommunityDetailsAction(
        val communityId: Int,
        val showMenuBarAndPlayer: Boolean,
        val openAdminSettingsManageMembers: Boolean,
        val popCurrentStack: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_to_community_details

        override val arguments: Bundle
                get() {
                val result = Bundle()
                // The id is written as given, so the default -1 from create reaches the Bundle
                // unchanged; nothing here checks that it names a real community.
                result.putInt("communityId", this@CommunityDetailsAction.communityId)
                result.putBoolean("showMenuBarAndPlayer",
                        this@CommunityDetailsAction.showMenuBarAndPlayer)
                result.putBoolean("openAdminSettingsManageMembers",
                        this@CommunityDetailsAction.openAdminSettingsManageMembers)
                // This is only carried as a flag; this class does not touch the back stack itself.
                result.putBoolean("popCurrentStack", this@CommunityDetailsAction.popCurrentStack)
                return result
            }

        override fun toString(): String =
                "ActionGlobalToCommunityDetails(communityId=$communityId, showMenuBarAndPlayer=$showMenuBarAndPlayer" +
                        ", openAdminSettingsManageMembers=$openAdminSettingsManageMembers, popCurrentStack=$popCurrentStack)"
    }

    companion object Factory {
        /**
         * For example, create(42) yields communityId=42, showMenuBarAndPlayer=true,
         * openAdminSettingsManageMembers=false and popCurrentStack=true.
         */
        fun create(
            communityId: Int = -1,
            showMenuBarAndPlayer: Boolean = true,
            openAdminSettingsManageMembers: Boolean = false,
            popCurrentStack: Boolean = true
        ): NavDirections = CommunityDetailsAction(communityId, showMenuBarAndPlayer, openAdminSettingsManageMembers, popCurrentStack)

    }
}
