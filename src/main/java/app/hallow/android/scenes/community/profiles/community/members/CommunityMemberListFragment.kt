/*
 * Shows a community's member list as a Compose screen and connects its callbacks to the view
 * model's member, admin, friend-request and join-request actions. Profile taps and report requests
 * are handled in the fragment itself, which navigates or opens a flag dialog. Actions the view
 * model emits through its state are passed on to sceneInjector.
 */
package app.hallow.android.scenes.community.profiles.community.members

import adapters.observeWithOwner
import adapters.trackEvent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.debounceValue
import tellelix.CommunityMembersScreen
import tellelix.CommunityMembersViewModel
import zenvivia.UserProfileDirections
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class CommunityMemberListFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel by viewModels<CommunityMembersViewModel>()

    /**
     * The onUserClick and onFlagUser properties below are set when the fragment is constructed, so
     * they already hold values by the time Compose runs.
     */
    @Composable
    override fun Compose() = CommunityMembersScreen(
        screenState = viewModel.uiState,
        onNavigateUp = ::popBackStack,
        onUserClick = onUserClick,
        onLoad = viewModel::loadIfNeeded,
        onLoadMore = viewModel::loadMore,
        onUserOverflowClick = viewModel::selectMember,
        onDismissDialog = viewModel::resetState,
        onRemoveFromCommunity = viewModel::removeFromCommunity,
        onRemoveFromCommunityConfirmed = viewModel::removeMember,
        onAssignAsAdmin = viewModel::assignAsAdmin,
        onAddFriend = viewModel::toggleFriendRequest,
        onFriendsClick = viewModel::setSelectedId,
        onCancelFriendRequest = viewModel::cancelFriendRequest,
        onRejectFriend = viewModel::rejectFriendRequest,
        onReportUserClick = viewModel::reportSelectedUser,
        onRemoveFriend = viewModel::acceptSelectedRequest,
        openReportUserScreen = onFlagUser,
        onReportScreenOpened = viewModel::clearSelection,
        onInvite = viewModel::inviteToCommunity,
        onAcceptMember = viewModel::acceptJoinRequest,
        onRejectMember = viewModel::rejectJoinRequest,
    )

    /**
     * Wrapped by debounceValue, bound to this fragment. A tap on the user's own entry is ignored,
     * so nothing is navigated to.
     */
    private val onUserClick = debounceValue(this) { profile: UserProfile ->
        if (!profile.isSelf) {
            findNavController().navigate(UserProfileDirections.create(profile))
        }
    }

    /**
     * The Int id is widened to Long for the dialog. It is shown through childFragmentManager, so
     * this fragment owns it.
     */
    private val onFlagUser = debounceValue(this) { userId: Int ->
        FlagRecordDialog
            .newInstance(userId.toLong(), FlaggableType.USER)
            .show(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once for each fragment creation, not each time the view is recreated.
        trackEvent("Viewed Joined Small Group Modal")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. This
        // keeps observers from piling up when the fragment returns from the back stack.
        viewModel.state.observeWithOwner(viewLifecycleOwner) {
            sceneInjector.onSectionAction(it, null)
        }
    }
}
