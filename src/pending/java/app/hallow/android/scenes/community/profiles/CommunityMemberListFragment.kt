/*
 * Shows a community's members in Compose and opens a profile sheet for a tapped member. onCreate
 * hands the nav argument's community id to the view model; the screen then reads the view model's
 * state and calls its load methods itself, while member taps go through this fragment's handler.
 */
package app.hallow.android.scenes.community.profiles

import extensions.onScreenResumed

import communityprofiles.CommunityMemberListArgs
import communityprofiles.CommunityMemberListScreen
import communityprofiles.CommunityMemberListViewModel

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.community.UserProfileSlim
import app.hallow.android.scenes.ComposeFragment
import app.hallow.android.scenes.viewModels

import navigation.NavGraphDirections

import app.hallow.android.utilities.debounceValue

class CommunityMemberListFragment: ComposeFragment() {

    private val viewModel: CommunityMemberListViewModel by viewModels()
    private val navArgs: CommunityMemberListArgs by navArgs()

    /**
     * A tap on the current user's own row (isSelf) does nothing, so no sheet opens for yourself.
     */
    private val onMemberClick = debounceValue<UserProfile> { member ->
        if (!member.isSelf) {
            // The sheet gets only these six fields, copied from the full profile.
            UserProfileSlim(member.id, member.name, member.lastName, member.username, member.bio, member.imageUrl).let { NavGraphDirections.profileSheetDestination(it) }.also { this.findNavController().navigate(it) }
        }
    }

    @Composable
    override fun Compose() {
        // Loading and loading more are passed straight to the view model, so only back and member
        // taps involve this fragment.
        CommunityMemberListScreen(state = this.viewModel.state, onBackClick = this::popBackStack, onMemberClick = this.onMemberClick, onLoad = this.viewModel::onLoad, onLoadMore = this.viewModel::onLoadMore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the community id is in place before the screen first loads.
        this.viewModel.setup(communityId = this.navArgs.communityId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the profile sheet.
        onScreenResumed()
    }

}
