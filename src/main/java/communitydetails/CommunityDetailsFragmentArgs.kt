/*
 * Turns a navigation argument Bundle into an immutable set of four values for the community
 * details screen, using a fixed default for any key the Bundle lacks. Each key is read with its
 * typed getter only after containsKey confirms it is present, so a missing key never falls through
 * to the getter's own zero or false.
 */
package communitydetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommunityDetailsFragmentArgs(
    val communityId: Int,
    val showMenuBarAndPlayer: Boolean,
    val openAdminSettingsManageMembers: Boolean,
    val popCurrentStack: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunityDetailsFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(CommunityDetailsFragmentArgs::class.java.classLoader)
            val tmpCommunityId: Int
            if (bundle.containsKey("communityId")) {
                tmpCommunityId = bundle.getInt("communityId")
            } else {
                // A missing id yields -1 rather than failing.
                tmpCommunityId = -1
            }
            val tmpShowMenuBarAndPlayer: Boolean
            if (bundle.containsKey("showMenuBarAndPlayer")) {
                tmpShowMenuBarAndPlayer = bundle.getBoolean("showMenuBarAndPlayer")
            } else {
                // When absent this flag is true, as is popCurrentStack; only the admin members
                // flag defaults to false.
                tmpShowMenuBarAndPlayer = true
            }
            val tmpOpenAdminSettingsManageMembers: Boolean
            if (bundle.containsKey("openAdminSettingsManageMembers")) {
                tmpOpenAdminSettingsManageMembers = bundle.getBoolean("openAdminSettingsManageMembers")
            } else {
                tmpOpenAdminSettingsManageMembers = false
            }
            val tmpPopCurrentStack: Boolean
            if (bundle.containsKey("popCurrentStack")) {
                tmpPopCurrentStack = bundle.getBoolean("popCurrentStack")
            } else {
                tmpPopCurrentStack = true
            }
            return CommunityDetailsFragmentArgs(
                communityId = tmpCommunityId,
                showMenuBarAndPlayer = tmpShowMenuBarAndPlayer,
                openAdminSettingsManageMembers = tmpOpenAdminSettingsManageMembers,
                popCurrentStack = tmpPopCurrentStack,
            )
        }
    }
}
