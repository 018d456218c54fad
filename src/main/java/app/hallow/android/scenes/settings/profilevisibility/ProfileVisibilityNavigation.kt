package app.hallow.android.scenes.settings.profilevisibility

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

/**
 * Navigation actions for the Profile Visibility Settings feature.
 */
abstract class ProfileVisibilityNavigation {

    companion object {

        /**
         * Creates an action to navigate to the Blocked Users screen.
         */
        fun blockedUsersAction(): NavDirections {
            // Action-only directions carry no arguments; the destination is decided entirely by
            // this action id in the navigation graph.
            return ActionOnlyNavDirections(R.id.action_to_blocked_users_list)
        }
    }
}
