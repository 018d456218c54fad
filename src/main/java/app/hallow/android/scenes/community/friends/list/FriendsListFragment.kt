/*
 * Hosts the friends list Compose screen and turns its callbacks into navigation. Selecting a
 * friend opens their profile, reporting opens a flag dialog, and adding friends goes to suggested
 * friends. The view model's events stream is observed from onViewCreated against
 * viewLifecycleOwner, so it follows the view's lifecycle, and each event is passed to
 * startZalnoLio. Profile navigation reads the view model's current uiState to skip the user's own
 * entry.
 */
package app.hallow.android.scenes.community.friends.list

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.FlaggableType
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility as NavBarVisibility
import zenvivia.UserProfileDirections
import onboarding.startZalnoLio
import zalnolio.CommunityEntryPoint
import adapters.observeWithOwner
import factories.FriendsListScreen
import navigation2.navigateToSuggestedFriends
import factories.FriendsListViewModel

class FriendsListFragment : BaseComposeFragment(NavBarVisibility.VISIBLE) {

    private val viewModel: FriendsListViewModel by viewModels()

    /**
     * Both click handlers are built once per fragment through debounceValue, so the same lambda
     * objects are handed to the screen on every recomposition.
     */
    private val onUserClick = debounceValue { userId: Int -> navigateToProfile(userId) }
    private val onFlagUser = debounceValue { userId: Int -> showFlagDialog(userId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.events.observeWithOwner(viewLifecycleOwner) { event -> showEntryPoint(event) }
    }

    private fun showFlagDialog(userId: Int) {
        FlagRecordDialog
            .newInstance(userId.toLong(), FlaggableType.USER)
            .show(childFragmentManager)
    }

    private fun navigateToProfile(userId: Int) {
        // Navigation is skipped only when the list holds an entry with this id that is marked
        // isSelf, so an id missing from the list still navigates. For example, tapping id 7 does
        // nothing when entry 7 has isSelf true.
        if (viewModel.uiState.friends.none { it.id == userId && it.isSelf }) {
            findNavController().navigate(UserProfileDirections.create(userId = userId))
        }
    }

    private fun showEntryPoint(entryPoint: CommunityEntryPoint) {
        startZalnoLio(this, entryPoint)
    }

    @Composable
    override fun Compose() {
        FriendsListScreen(
            onNavigateUp = ::popBackStack,
            onFriendSelected = onUserClick,
            openReportUserScreen = onFlagUser,
            onAddFriendsClick = { findNavController().navigateToSuggestedFriends() },
        )
    }
}
