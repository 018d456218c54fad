package app.hallow.android.scenes.trivia.leaderboard

import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import app.hallow.android.extensions.shareText
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.games.TriviaData
import app.hallow.android.ui.GameDialog
import app.hallow.android.utilities.EntityAndContent
import app.hallow.android.utilities.debounceActionOf
import app.hallow.android.utilities.debounceValueOf
import zalnolio.CommunityEntryPoint
import zenvivia.UserProfileDirections
import kotlinx.coroutines.launch
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import routing.showSectionItemOptionsMenu

/**
 * Leaderboard screen with the navigation bar hidden. Events from the view model drive navigation,
 * dialogs and sharing.
 */
class TriviaLeaderboardFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel: TriviaLeaderboardViewModel by viewModels()

    /**
     * Each handler goes through a debounce helper instead of calling its target directly, so
     * bursts of taps collapse into one call.
     */
    private val onTriviaClick: (trivia: TriviaData) -> Unit = debounceValueOf {
        showTriviaGameDialog(it)
    }
    private val onProfileClick: (user: UserProfile) -> Unit = debounceValueOf {
        openUserProfile(it)
    }
    private val onInviteClick: () -> Unit = debounceActionOf {
        launchInviteShare()
    }
    private val onShareClick: () -> Unit = debounceActionOf {
        launchTriviaShare()
    }
    private val onSettingsClick: () -> Unit = debounceActionOf {
        openSharingSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so returning from the back stack, which only recreates the view,
        // does not count another view.
        tracker.get().trackScreenViewed("trivia_leaderboard")
    }

    private fun launchTriviaShare() {
        lifecycleScope.launch {
            // Reads the state when the coroutine runs. It does nothing if no trivia data has
            // loaded yet.
            val data = viewModel.currentState.triviaData ?: return@launch
            sceneInjector.onGameSelected(
                data = data,
                screenKey = "trivia_leaderboard",
            )
        }
    }

    private fun launchInviteShare() {
        lifecycleScope.launch {
            val context = requireContext()
            // The invite link is built for the current user.
            val inviteUrl = EntityAndContent.createInviteUrl(context, viewModel.currentUser)
            val body = getString(R.string.trivia_leaderboard_invite_text, inviteUrl)
            shareText(text = body)
        }
    }

    private fun showTriviaGameDialog(triviaData: TriviaData) {
        sceneInjector.openGameDialog(GameDialog.Type.TRIVIA, "trivia_leaderboard")
    }

    private fun openUserProfile(userProfile: UserProfile) {
        val action = UserProfileDirections.actionToUserProfile(userProfile, userProfile.id)
        findNavController().safeNavigate(action)
    }

    private fun openSharingSettings() {
        val action = SettingsNavigation.sharingAndActivitySettingsAction()
        findNavController().safeNavigate(action)
    }

    /**
     * Events reach their targets through the debounced handlers, so repeated events are dropped
     * like repeated taps.
     */
    private fun handleAction(action: LeaderboardEvent) {
        when (action) {
            LeaderboardEvent.Dismiss -> popBackStack()
            is LeaderboardEvent.OpenTrivia -> onTriviaClick(action.triviaData)
            is LeaderboardEvent.OpenUserProfile -> onProfileClick(action.userProfile)
            is LeaderboardEvent.ShareTrivia -> onInviteClick()
            LeaderboardEvent.RetryLoad -> onShareClick()
            LeaderboardEvent.LoadMore -> onSettingsClick()
            LeaderboardEvent.Refresh -> showSectionItemOptionsMenu(
                sceneInjector,
                CommunityEntryPoint.TRIVIA_ENTRY_POINT,
            )
            LeaderboardEvent.MoreMenuClick -> handleDeeplink(Deeplink.authDeeplink)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.stateLiveData.observeWithOwner(viewLifecycleOwner, ::handleAction)
    }

    /**
     * forceRefresh is not passed on. The view model always gets a plain Refresh.
     */
    override fun refreshData(forceRefresh: Boolean) {
        super.refreshData(forceRefresh)
        viewModel.onAction(LeaderboardAction.Refresh)
    }

    @Composable
    override fun Compose() {
        TriviaLeaderboardScreen()
    }
}
