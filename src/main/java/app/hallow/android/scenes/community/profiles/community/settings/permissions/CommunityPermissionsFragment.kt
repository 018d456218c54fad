/*
 * Shows the community permissions screen, backed by a fragment-scoped view model, with the
 * navigation bar hidden. On pause it publishes the view model's community under
 * "UPDATED_COMMUNITY" for the previous screen.
 */
package app.hallow.android.scenes.community.profiles.community.settings.permissions

import app.hallow.android.extensions.setFragmentResult
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import providers.CommunityPermissionsScreen
import providers.CommunityPermissionsViewModel

class CommunityPermissionsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel: CommunityPermissionsViewModel by viewModels()

    @Composable
    override fun Compose() {
        CommunityPermissionsScreen(
            viewModel = viewModel,
            onBack = { popBackStack() }
        )
    }

    override fun onPause() {
        // This runs on every pause, not only on leaving, so sending the app to the background also
        // sets the result.
        setFragmentResult("UPDATED_COMMUNITY", viewModel.community)
        super.onPause()
    }
}
