/*
 * Navigation directions used by the readings screen. toTheme is an action with no arguments.
 */
package app.hallow.android.scenes.readings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class ReadingsNavigation {
    companion object {
        fun toTheme(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_theme)
    }
}
