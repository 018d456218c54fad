/*
 * Hosts the Compose location search screen, feeding it the view model's current state and action
 * handler, and returns the picked Location to the previous screen. The selection arrives through
 * the view model's selectedLocation, which is observed against the view lifecycle. It is then
 * posted as a fragment result under LOCATION_SEARCH_RESULT, and the back stack is popped.
 */
package app.hallow.android.scenes.location

import app.hallow.android.extensions.addBackPressHandler
import adapters.disableEdgeToEdge
import adapters.observeWithOwner
import adapters.resetScene
import app.hallow.android.extensions.setFragmentResult
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.models.Location
import rg.LocationSearchScreen
import rg.LocationViewModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class LocationSearchFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    private val viewModel: LocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onBackPressed pops the back stack and returns true, which marks the press as handled.
        addBackPressHandler { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen reapplies the scene reset and
        // disables edge-to-edge again.
        resetScene()
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listen for the final event when the user selects a location
        viewModel.selectedLocation.observeWithOwner(viewLifecycleOwner) { location ->
            onLocationSelected(location)
        }
    }

    @Composable
    override fun Compose() {
        LocationSearchScreen(
            viewModel.getCurrentState(),
            viewModel::onAction,
            ::popBackStack
        )
    }

    private fun onBackPressed(): Boolean {
        popBackStack()
        return true
    }

    private fun onLocationSelected(location: Location) {
        // Pass the result back to the previous screen
        setFragmentResult("LOCATION_SEARCH_RESULT", location)
        popBackStack()
    }

    companion object
}
