/*
 * Shows mutual friends in a Compose screen driven by the view model's state. The back, retry and
 * profile-tap callbacks are routed to this fragment and its view model. Tapping a profile opens
 * that user's profile unless it is the current user's own.
 */
package app.hallow.android.scenes.community

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.ComposeFragment
import x3.MutualFriendsListFragmentDirections

class MutualFriendsListFragment : ComposeFragment()
{
    private val viewModel: MutualFriendsViewModel by viewModels()

    @Composable
    override fun Compose()
    {
        MutualFriendsListScreen(
            state = viewModel.state,
            onBackPressed = ::popBackStack,
            onProfileClick = ::goToUserProfile,
            onRetry = viewModel::onRetry
        )
    }

    private fun goToUserProfile(userProfile: UserProfile)
    {
        // Tapping one's own entry does nothing.
        if (!userProfile.isSelf)
            findNavController().navigate(MutualFriendsListFragmentDirections.actionToUserProfile(userId = userProfile.id))
    }

    private fun popBackStack() = navigateBack()
}
