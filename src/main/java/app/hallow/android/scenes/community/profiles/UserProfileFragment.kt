/*
 * Shows another user's profile as a Compose screen and turns each of the screen's callbacks into a
 * view-model call, a navigation step or a flag dialog. The screen reads the view model's uiState.
 * Once the view exists, navigation events from the view model are mapped to onboarding, the
 * message thread or the pray-for screen. Callbacks that navigate or open dialogs are debounced
 * function fields. Their bodies read uiState.userProfile or userId only when invoked, so they act
 * on the current state.
 */
package app.hallow.android.scenes.community.profiles

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.scenes.community.profiles.user.ProfileActions
import app.hallow.android.scenes.community.profiles.user.ProfileDestination
import app.hallow.android.scenes.community.profiles.user.ProfileViewModel
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import adapters.observeWithOwner
import adapters.safeNavigate
import navigation2.directMessageThread
import onboarding.startZalnoLio
import app.hallow.android.extensions.setFragmentResult
import profile.UserProfileScreen
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue

class UserProfileFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    /**
     * viewModels() scopes the view model to this fragment, so the screen, the navigation observer
     * and every callback share one instance.
     */
    private val viewModel: ProfileViewModel by viewModels()

    @Composable
    override fun Compose() {
        // Mutual-friends and friends clicks both go to onFriendsList, so they open the same
        // friends-list destination.
        UserProfileScreen(
            screenState = viewModel.uiState,
            onNavigateUp = ::popBackStack,
            onAddFriend = viewModel::onFriendButtonClicked,
            onDeclineFriendRequest = viewModel::rejectFriendRequest,
            onMoreClicked = viewModel::markStoryActivity,
            onMoreIntentionOptions = viewModel::selectIntentionStory,
            onMessageClick = viewModel::onMessageClicked,
            onPrayForUserClick = viewModel::onFriendMessageClicked,
            onRemoveFriend = viewModel::acceptFriendRequest,
            onReportProfile = onUserFlag,
            onBlockProfile = viewModel::dismissError,
            onUnblockProfile = viewModel::dismissBlockedNotice,
            onBlockConfirmed = viewModel::blockUser,
            onUnblockConfirmed = viewModel::unblockUser,
            onReportIntention = onIntentionFlag,
            onDialogDismissed = viewModel::clearErrors,
            onMutualFriendsClick = onFriendsList,
            onRetry = viewModel::refresh,
            onReplyToIntention = onIntentionClick,
            onPrayForIntention = onPrayFor,
            onLikeOrUnlikeIntention = viewModel::setStoryLiked,
            onFriendsClick = onFriendsList,
            muteFriend = viewModel::setMuted,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to viewLifecycleOwner, so events stop being delivered when the
        // view is destroyed, even if the fragment itself lives on.
        super.onViewCreated(view, savedInstanceState)
        // Where the view model sends the user: community onboarding first, the messages with this user, or praying for them
        viewModel.navigationEvents.observeWithOwner(viewLifecycleOwner) { destination ->
            when (destination) {
                is ProfileDestination.CommunityAccountCreation -> startZalnoLio(this, destination.entryPoint)
                // The recipient comes from viewModel.userId rather than the loaded profile, so
                // this branch does not depend on the profile having loaded.
                ProfileDestination.DirectMessages -> findNavController().directMessageThread(recipientUserId = viewModel.userId)
                // If no profile is loaded yet, the let block is skipped and the event is dropped
                // without navigating.
                ProfileDestination.PrayFor -> viewModel.uiState.userProfile?.let {
                    findNavController().safeNavigate(ProfileActions.FACTORY.actionToPrayForUser(it))
                }
            }
        }
    }

    /**
     * The lambda body runs only when invoked, after the view exists, so findNavController is not
     * reached during construction.
     */
    private val onFriendsList: () -> Unit = this.debounceAction {
        findNavController().safeNavigate(ProfileActions.FACTORY.actionToFriendsList(viewModel.userId))
    }

    /**
     * The IntentionStory argument is not used, and the destination is built from the whole loaded
     * profile. With no profile, nothing happens.
     */
    private val onPrayFor: (IntentionStory) -> Unit = this.debounceValue<IntentionStory> {
        viewModel.uiState.userProfile?.let { findNavController().safeNavigate(ProfileActions.FACTORY.actionToPrayForUser(it)) }
    }

    /**
     * The reply to an intention. The debounce wrapper keeps a rapid double tap from pushing the
     * same destination twice.
     */
    private val onIntentionClick: (IntentionStory) -> Unit = this.debounceValue(callback = { intention ->
        // Return to intention feed screen with the intention to respond to
        val isFromIntentionFeed = findNavController().previousBackStackEntry?.destination?.id == R.id.intentionFeedFragment
        if (isFromIntentionFeed) {
            // The intention is stored as a result before the back stack is popped, so it is
            // already in place when the feed becomes current again.
            setFragmentResult("newIntentionToRespondTo", intention)
            popBackStack()
            // Without this return, the feed case would also open the messages.
            return@debounceValue // Return early
        }
        // From any other screen the reply is written in the direct messages
        viewModel.onMessageClicked()
    })

    /**
     * Errors are cleared first. The dialog goes on childFragmentManager, so it is tied to this
     * fragment rather than the activity.
     */
    private val onIntentionFlag: (IntentionStory) -> Unit = this.debounceValue<IntentionStory> { intention ->
        viewModel.clearErrors()
        FlagRecordDialog.newInstance(intention.id.toLong(), FlaggableType.INTENTION)
            .show(childFragmentManager)
    }
    private val onUserFlag: () -> Unit = this.debounceAction {
        viewModel.clearErrors()
        // Nothing to flag without a loaded profile
        val userProfile = viewModel.uiState.userProfile ?: return@debounceAction
        // The user id is widened to Long because the dialog takes a Long id for both the user and
        // intention flag types.
        FlagRecordDialog.newInstance(userProfile.id.toLong(), FlaggableType.USER)
            .show(childFragmentManager)
    }

    /** A profile's blocked state, as the blocked-users list listens for it under "result_is_blocked_status". */
    data class IsBlockedStatus(val userId: Int, val isBlocked: Boolean)
}
