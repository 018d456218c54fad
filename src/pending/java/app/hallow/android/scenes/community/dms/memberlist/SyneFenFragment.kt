/*
 * Shows a channel's member list in Compose with the navigation bar hidden. The view model holds
 * the list state and handles loading and paging, while the fragment handles back navigation and
 * opens the profile of any member other than the current user.
 */
package app.hallow.android.scenes.community.dms.memberlist

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.debouncedConsumer
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import channelmembers.ChannelMemberList
import channelmembers.ChannelMemberListViewModel
import navigation.ProfileNavigation

class SyneFenFragment : BaseFragment(visibility = SceneVisibility.HIDDEN) {

    private val viewModel: ChannelMemberListViewModel by viewModels()

    @Composable
    override fun Content() {
        val state = viewModel.state
        // Back pops this fragment. onProfileSelected is a property set during construction, so it
        // already exists when Content first runs.
        ChannelMemberList(
            state = state,
            onBack = ::popBackStack,
            onLoad = viewModel::onLoad,
            onLoadMore = viewModel::onLoadMore,
            onProfileSelected = onProfileSelected,
        )
    }

    // The current user's own entry does not open a profile.
    private val onProfileSelected = debouncedConsumer { profile: UserProfile ->
        if (!profile.isSelf) {
            val action = ProfileNavigation.actionToProfile(profile = profile)
            findNavController().navigate(action)
        }
    }

}
