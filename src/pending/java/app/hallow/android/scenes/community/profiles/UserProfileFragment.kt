package app.hallow.android.scenes.community.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Intention
import app.hallow.android.models.community.toCommunityUser
import app.hallow.android.scenes.ComposeFragment
import app.hallow.android.scenes.flagging.FlagRecordDialog
import extensions.navigateTo
import extensions.putFragmentResult
import profile.UserProfileScreen
import profile.UserProfileViewModel
import player.PlayerSharedViewModel
import app.hallow.android.utilities.debounceAction
import debounce.debounceConsumer

class UserProfileFragment : ComposeFragment() {
    private val viewModel: UserProfileViewModel by viewModels { getViewModelFactory() }

    // Shared with the activity under a fixed key
    private val playerSharedViewModel: PlayerSharedViewModel by lazy {
        // The model is looked up in the activity's store, so it outlives this fragment.
        ViewModelProvider(requireActivity().viewModelStore, getViewModelFactory())
            .get("PLAYER_SHARED_VIEW_MODEL", PlayerSharedViewModel::class.java)
    }

    @Composable
    override fun Compose() {
        UserProfileScreen(
            state = viewModel.getUserProfile(),
            onBackButton = ::popBackStack,
            onAddFriendClick = viewModel::onAddFriend,
            onMoreClick = viewModel::onMore,
            onIntentionMoreClick = viewModel::onMoreIntentionOption,
            onIntentionClick = { onIntentionClick(null) },
            onShareClick = onShareProfile,
            onRemoveFriendClick = viewModel::onRemoveFriend,
            onUserFlagClicked = onUserFlag,
            onIntentionFlagClicked = onIntentionFlag,
            onDialogDismiss = viewModel::onDialogDismiss,
            onViewProfileClicked = onViewProfile,
            onUpdatePrayerClicked = viewModel::onRetry,
            onIntentionSelected = onIntentionClick,
            onIntentionShareClick = onIntentionShare,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Forward the shared player flag to the profile view model
        playerSharedViewModel.getPlayerVisibility().observe(viewLifecycleOwner) {
            viewModel.onPlayerVisibilityChanged(it)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private val onShareProfile: () -> Unit = this.debounceAction {
        viewModel.getProfile()?.let {
            val action = ProfileDirections.toUserProfile(it.toCommunityUser())
            findNavController().navigateTo(action)
        }
    }

    /**
     * One handler serves both the header tap, which passes null, and a tap on a specific
     * intention. The debounce wrapper keeps a rapid double tap from pushing the same destination
     * twice.
     */
    private val onIntentionClick: (Intention?) -> Unit = this.debounceConsumer(callback = { intention ->
        // Return to intention feed screen with the intention to respond to
        val isFromIntentionFeed = findNavController().previousBackStackEntry?.destination?.id == R.id.intentionFeedFragment
        if (isFromIntentionFeed) {
            // A null intention sets no result, so the feed only sees this screen close.
            if (intention != null) {
                putFragmentResult("newIntentionToRespondTo", intention)
            }
            popBackStack()
            // Without this return, the feed case would also push the intention detail on top.
            return@debounceConsumer // Return early
        }
        // From any other screen
        viewModel.getProfile()?.let {
            val action = ProfileDirections.toIntentionDetail(userId = it.id, intention = intention)
            findNavController().navigateTo(action)
        }
    })

    private val onViewProfile: () -> Unit = this.debounceAction {
        viewModel.getProfile()?.let {
            val action = ProfileDirections.toUser(it.id)
            findNavController().navigateTo(action)
        }
    }

    private val onIntentionShare: (Intention) -> Unit = this.debounceConsumer<Intention>{
        // The share destination takes an array, so a single intention is wrapped.
        val action = ProfileDirections.toIntentionShare(arrayOf(it))
        findNavController().navigateTo(action)
    }

    private val onIntentionFlag: (Intention) -> Unit = this.debounceConsumer<Intention> { intention ->
        viewModel.onDialogDismiss()
        FlagRecordDialog.newInstance(intention.id, FlaggableType.INTENTION)
            .show(childFragmentManager)
    }
    private val onUserFlag: () -> Unit = this.debounceAction {
        viewModel.onDialogDismiss()
        // Nothing to flag without a loaded profile
        val userProfile = viewModel.getUserProfile().getUserProfileSlim() ?: return@debounceAction
        FlagRecordDialog.newInstance(userProfile.id, FlaggableType.USER)
            .show(childFragmentManager)
    }
}
