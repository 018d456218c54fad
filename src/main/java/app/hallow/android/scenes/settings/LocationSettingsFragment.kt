/*
 * Renders the location settings screen in Compose from the UserRepository user stream and turns
 * each toggle or tap into an analytics event followed by an action. The enable switch resends the
 * current location type with the new flag. The automatic switch derives its flag from whether a
 * preferred location exists. Choosing a new location opens search, and the Location it returns
 * under LOCATION_SEARCH_RESULT is saved by its id in onViewCreated.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.failOnFragmentUi
import adapters.listenForResults
import adapters.safeNavigate
import adapters.showToast
import adapters.trackEventWithValues
import app.hallow.android.R
import app.hallow.android.models.Location
import app.hallow.android.models.User
import app.hallow.android.models.UserLocationType
import app.hallow.android.repositories.UserRepository
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import app.settings.LocationSettingsFragmentArgs
import app.settings.LocationSettingsScreen
import javax.inject.Inject

/**
 * The base class is given HIDDEN for the navigation bar, and the whole UI comes from Compose.
 */
class LocationSettingsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * Supplies the user stream read in Compose and performs every location write made by this
     * fragment.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Navigation arguments; only asBottomSheet is read, and it is passed straight to
     * LocationSettingsScreen.
     */
    private val viewModel: LocationSettingsFragmentArgs by navArgs()

    @Composable
    override fun Compose() {

        // The initial value is null, so the first composition returns early until the repository
        // emits a user, and each later emission recomposes with the new user.
        val userState = userRepository.userState.collectAsState(initial = null)

        // nothing is shown until the user is loaded
        val user: User = userState.value ?: return

        // The callbacks read userState.value!! rather than the captured user, so events carry the
        // latest location, and they rely on a user having been emitted. For example, turning
        // automatic on with no saved location sends false with AUTOMATIC.
        LocationSettingsScreen(
            user = user,
            onToggleLocation = {
                val city = userState.value!!.preferredLocation
                trackEventWithValues(
                    "Toggled Enable Location",
                    "enabled" to it,
                    "city" to city?.city,
                    "region" to city?.regionName,
                    "screen_name" to "location_settings"
                )

                userRepository.setLocation(it, userState.value!!.preferredLocationType)
                    .failOnFragmentUi(this) {
                        // A failed enable write is reported only by this toast, and nothing is
                        // reverted here.
                        showToast(R.string.dialog_generic_network_error_title)
                    }
            },
            onToggleAutomatic = {
                val city = userState.value!!.preferredLocation
                trackEventWithValues(
                    "Toggled Set Location Automatically",
                    "enabled" to it,
                    "city" to city?.city,
                    "region" to city?.regionName,
                    "screen_name" to "location_settings"
                )

                val setUserLocation = userRepository.setLocation(
                    userState.value?.preferredLocation != null,
                    if (it)
                        UserLocationType.AUTOMATIC
                    else
                        UserLocationType.MANUAL
                )

                setUserLocation.failOnFragmentUi(this@LocationSettingsFragment) {
                    // Same generic network-error toast as the enable toggle, so the two failures
                    // look identical to the user.
                    showToast(R.string.dialog_generic_network_error_title)
                }
            },
            onSelectNewLocation = {
                val city = userState.value!!.preferredLocation
                trackEventWithValues(
                    "Tapped User Location",
                    "city" to city?.city,
                    "region" to city?.regionName,
                    "screen_name" to "location_settings"
                )

                trackEventWithValues("Tapped Search", "screen_name" to "location_settings")
                this@LocationSettingsFragment.findNavController().safeNavigate(
                    LocationSettingsFragmentDirections.actionSearch()
                )
            },
            onClose = {
                popBackStack()
            },
            asBottomSheet = viewModel.asBottomSheet
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result comes from the search destination opened by onSelectNewLocation. A Location
        // with a null id is ignored and nothing is saved.
        this.listenForResults("LOCATION_SEARCH_RESULT") { location: Location ->

            val id = location.id ?: return@listenForResults
            // Saves by id alone, unlike setLocation, which carries the enable flag and the
            // location type.
            userRepository.setUserLocation(id)
                .failOnFragmentUi(this) {
                    showToast(R.string.dialog_generic_network_error_title)
                }
        }

        // Logged each time the view is created.
        trackEventWithValues("Viewed Screen", "screen_name" to "location_settings")
    }
}
