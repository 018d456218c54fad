package app.hallow.android.scenes.settings.profilevisibility.blockedusers

import android.os.Bundle
import android.view.View
import adapters.listenForResults
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.community.profiles.UserProfileFragment.IsBlockedStatus
import app.hallow.android.utilities.createValueCallback
import blockedusers.BlockedUsersScreen
import blockedusers.BlockedUsersViewModel
import zenvivia.UserProfileDirections
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

/**
 * Fragment for displaying the list of users blocked by the current user.
 * Opens a user's profile on click and drops users from the list once the
 * profile screen reports them as no longer blocked.
 *
 * Delegates UI rendering to [BlockedUsersScreen] Composable.
 * Handles navigation actions and fragment result listeners.
 */
class BlockedUsersFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel by viewModels<BlockedUsersViewModel>()

    @Composable
    override fun Compose() {

        BlockedUsersScreen(
            onBack = ::popBackStack,
            onUserClick = onUserClick,
        )
    }

    private val onUserClick = createValueCallback<UserProfile> { user ->
        onProfileSelected(user)
    }

    private fun onProfileSelected(profile: UserProfile) {
        // Tapping the current user's own entry does nothing; only other users' profiles are
        // opened.
        if (!profile.isSelf) {
            findNavController().navigate(
                UserProfileDirections.create(profile),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one the profile screen sends its blocked status under, or no
        // result reaches this list.
        listenForResults("result_is_blocked_status") { result: IsBlockedStatus ->
            onBlockedStatusResult(result)
        }
    }

    private fun onBlockedStatusResult(result: IsBlockedStatus) {
        // A user unblocked from their profile is dropped from the list; a result that is still
        // blocked leaves the list unchanged.
        if (!result.isBlocked) {
            viewModel.removeUser(result.userId)
        }
    }
}
