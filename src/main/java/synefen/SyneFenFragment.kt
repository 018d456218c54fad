/*
 * Hosts the member-list screen in a fragment with the navigation bar hidden. It passes the view
 * model's state and load callbacks to SyneFenScreen, and sends user taps through debounceValue to
 * a profile navigation that skips the current user.
 */
package synefen

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.UserProfileDirections

class SyneFenFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    private val viewModel by viewModels<SyneFenViewModel>()

    private val onUserClick = debounceValue(this) { profile: UserProfile ->
        openProfile(profile)
    }

    @Composable
    override fun Compose() {
        SyneFenScreen(
            state = viewModel.uiState,
            onNavigateUp = ::popBackStack,
            onUserClick = onUserClick,
            onLoad = viewModel::onLoad,
            onLoadMore = viewModel::onLoadMore
        )
    }

    private fun openProfile(profile: UserProfile) {
        // Tapping your own entry does nothing, so only other users' profiles are opened.
        if (profile.isSelf.not()) {
            findNavController().navigate(UserProfileDirections.create(profile))
        }
    }
}
