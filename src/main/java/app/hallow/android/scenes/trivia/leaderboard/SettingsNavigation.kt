/*
 * Provides argument-free navigation directions that move from settings to the sharing and activity
 * settings destination.
 */
package app.hallow.android.scenes.trivia.leaderboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class SettingsNavigation {
    companion object {
        fun sharingAndActivitySettingsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settings_to_sharing_and_activity_settings)
    }
}
