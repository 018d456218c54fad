package app.hallow.android.scenes.settings

import app.hallow.android.R
import directions.IdOnlyAction
import directions.NavDirections
import zenvivia.LocationSettingsDirections

abstract class LocationSearchDirections {
    companion object {
        /**
         * Defaults to not searching. The directions come from LocationSettingsDirections rather
         * than a local action id.
         */
        fun locationAction(isSearching: Boolean = false): NavDirections =
            LocationSettingsDirections.factory(isSearching)

        fun locationSearchAction(): NavDirections =
            IdOnlyAction(R.id.action_to_location_search)
    }
}
