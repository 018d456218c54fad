package app.hallow.android.scenes.community.friends.list

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.lazyAction
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility as NavBarVisibility
import directions.FriendsListDirections
import entrypoint.EntryPoint
import adapters.observeWithOwner
import factories.FriendsListScreen
import factories.FriendsListViewModel

class FriendsListFragment : BaseComposeFragment(NavBarVisibility.VISIBLE) {

    private val viewModel: FriendsListViewModel by viewModels()

    private val onUserClick = lazyAction { userProfile: UserProfile -> navigateToProfile(userProfile) }
    private val onFlagUser = lazyAction { userId: Int -> showFlagDialog(userId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so events stop arriving once the view is destroyed,
        // even if the fragment itself is kept on the back stack.
        viewModel.events.observeWithOwner(viewLifecycleOwner) { event -> showEntryPoint(event) }
    }

    /**
     * Shown through childFragmentManager so the flag dialog is tied to this fragment rather than
     * the activity.
     */
    private fun showFlagDialog(userId: Int) {
        FlagRecordDialog
            .create(
                recordId = userId,
                flaggableType = FlaggableType.USER,
            )
            .show(childFragmentManager)
    }

    private fun navigateToProfile(userProfile: UserProfile) {
        // Tapping your own entry does nothing, because there is no profile route to yourself from
        // this list.
        if (!userProfile.isSelf()) {
            val action = FriendsListDirections.actionToUserProfile(userId = userProfile.id)
            findNavController().navigate(action)
        }
    }

    private fun showEntryPoint(entryPoint: EntryPoint) {
        sectionItemOptionsMenu.show(entryPoint)
    }

    @Composable
    override fun Compose() {
        FriendsListScreen(
            onClose = ::popBackStack,
            onUserClick = onUserClick,
            onFlagUser = onFlagUser,
            onCancelDialog = {},
        )
    }
}
