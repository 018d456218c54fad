package app.hallow.android.scenes.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R

/** The location settings screen's one way on: the location search, which posts its pick back as LOCATION_SEARCH_RESULT. */
class LocationSettingsFragmentDirections private constructor() {
    companion object {
        fun actionSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_location_settings_to_search)
    }
}
