/*
 * Supplies the argument-free navigation action that opens the add-session screen for
 * StreakFragment.
 */
package app.hallow.android.scenes.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class StreakNavigation {
    companion object {
        fun createAddSessionAction(): NavDirections = ActionOnlyNavDirections(R.id.action_add_session)
    }
}
