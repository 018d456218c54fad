/*
 * Groups the navigation factories for location screens: two pass a flag to the location settings
 * action, and one builds the action to location search, which has no arguments.
 */
package app.hallow.android.scenes.settings

import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import zenvivia.LocationSettingsDirections

abstract class LocationSearchDirections {
    companion object {
        fun locationAction(isSearching: Boolean = false): NavDirections =
            LocationSettingsDirections.actionLocationSettings(isSearching)

        fun locationSearchAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_location_search)

        /**
         * Makes the same call as locationAction, so backToPreviousPage goes to the same parameter
         * that isSearching fills there.
         */
        fun actionToLocationSettings(backToPreviousPage: Boolean): NavDirections =
            LocationSettingsDirections.actionLocationSettings(backToPreviousPage)
    }
}
