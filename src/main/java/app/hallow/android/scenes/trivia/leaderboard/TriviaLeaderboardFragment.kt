/*
 * Hosts the trivia leaderboard in Compose with the navigation bar hidden, and turns view-model
 * output into navigation, sharing and game dialogs. onViewCreated observes stateLiveData and
 * passes each LeaderboardAction2 to handleAction, which calls click handlers built at construction
 * with lifecycleScope. Those handlers read the view model's currentState or currentUser when they
 * run, not when the action was emitted. refreshData forwards a Refresh action to the view model,
 * and the screen view is tracked in onCreate.
 */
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
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import zalnolio.CommunityEntryPoint
import zenvivia.UserProfileDirections
import kotlinx.coroutines.launch
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class TriviaLeaderboardFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel: TriviaLeaderboardViewModel by viewModels()

    /**
     * Built once per fragment instance from lifecycleScope, so the work each handler starts is
     * tied to the fragment's lifecycle.
     */
    private val onTriviaClick: (trivia: TriviaData?) -> Unit = debounceValue(lifecycleScope) {
        showTriviaGameDialog(it)
    }
    private val onProfileClick: (user: UserProfile) -> Unit = debounceValue(lifecycleScope) {
        openUserProfile(it)
    }
    private val onInviteClick: () -> Unit = debounceAction(lifecycleScope) {
        launchInviteShare()
    }
    private val onShareClick: () -> Unit = debounceAction(lifecycleScope) {
        launchTriviaShare()
    }
    private val onSettingsClick: () -> Unit = debounceAction(lifecycleScope) {
        openSharingSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so it fires once per fragment creation rather than on each view
        // recreation.
        tracker.get().trackScreenViewed("trivia_leaderboard")
    }

    private fun launchTriviaShare() {
        lifecycleScope.launch {
            // If no trivia data has loaded yet, the coroutine ends without starting a share.
            val data = viewModel.currentState.triviaData ?: return@launch
            sceneInjector.onGameSelected(
                gameData = data,
                screenName = "trivia_leaderboard",
            )
        }
    }

    private fun launchInviteShare() {
        lifecycleScope.launch {
            val context = requireContext()
            // The invite link is built from the current user at the moment the share runs, then
            // placed into the localized invite text.
            val inviteUrl = EntityAndContent.shareUserProfile(context, viewModel.currentUser)
            val body = getString(R.string.trivia_leaderboard_invite_text, inviteUrl)
            shareText(text = body)
        }
    }

    private fun showTriviaGameDialog(triviaData: TriviaData?) {
        // Opens the trivia game dialog tagged with this screen's name.
        sceneInjector.openGameDialog(GameDialog.GameType.TRIVIA, "trivia_leaderboard")
    }

    private fun openUserProfile(userProfile: UserProfile) {
        // Passes both the profile and its id to the profile destination.
        val action = UserProfileDirections.create(userProfile, userProfile.id)
        findNavController().safeNavigate(action)
    }

    private fun openSharingSettings() {
        val action = SettingsNavigation.sharingAndActivitySettingsAction()
        findNavController().safeNavigate(action)
    }

    private fun handleAction(action: LeaderboardAction2) {
        when (action) {
            // Dismiss leaves the leaderboard by popping the back stack.
            LeaderboardAction2.Dismiss -> popBackStack()
            is LeaderboardAction2.OpenTrivia -> onTriviaClick(action.triviaData)
            is LeaderboardAction2.OpenUserProfile -> onProfileClick(action.userProfile)
            is LeaderboardAction2.ShareTrivia -> onInviteClick()
            LeaderboardAction2.RetryLoad -> onShareClick()
            LeaderboardAction2.LoadMore -> onSettingsClick()
            // Refresh re-enters the community trivia entry point with no extra argument.
            LeaderboardAction2.Refresh -> sceneInjector.onSectionAction(
                CommunityEntryPoint.TRIVIA_ENTRY_POINT,
                null,
            )
            // MoreMenuClick routes through the authentication deeplink.
            LeaderboardAction2.MoreMenuClick -> handleDeeplink(Deeplink.authDeeplink)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation follows the view lifecycle, so actions are handled only while the view
        // exists.
        viewModel.stateLiveData.observeWithOwner(viewLifecycleOwner, ::handleAction)
    }

    override fun refreshData(forceRefresh: Boolean) {
        super.refreshData(forceRefresh)
        // Runs after the base refresh, then asks the view model to reload.
        viewModel.onAction(LeaderboardAction.Refresh)
    }

    @Composable
    override fun Compose() {
        TriviaLeaderboardScreen()
    }
}
