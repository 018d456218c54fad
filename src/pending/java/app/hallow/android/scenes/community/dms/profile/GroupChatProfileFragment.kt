/*
 * Shows a group chat's profile screen in Compose with the navigation bar hidden, and opens a
 * member's profile or the flag dialog for a user when asked. The view model holds whether the user
 * left the group and whether the chat is muted, and the fragment hands both values back as
 * navigation results whenever it pauses.
 */
package app.hallow.android.scenes.community.dms.profile

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.debouncedConsumer
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import navigation.ProfileNavigation
import groupprofile.GroupChatProfile
import chat.groupprofile.GroupChatProfileViewModel
import adapters.safeNavigate
import adapters.setNavigationResult

class GroupChatProfileFragment : BaseFragment(visibility = SceneVisibility.HIDDEN) {

    private val viewModel: GroupChatProfileViewModel by viewModels()

    @Composable
    override fun Content() {
        GroupChatProfile(
            onBack = ::popBackStack,
            onUserProfileSelected = onUserProfileSelected,
            onFlagSelected = onFlagSelected,
        )
    }

    // Hands the group state back to the previous screen.
    override fun onPause() {
        // These are written before super.onPause on every pause, so the two keys hold the latest
        // state when the previous screen resumes.
        setNavigationResult("didLeaveGroup", viewModel.state.didLeaveGroup)
        setNavigationResult("isChatMuted", viewModel.state.isChatMuted)

        super.onPause()
    }

    private val onUserProfileSelected = debouncedConsumer { userProfile: UserProfile ->
        val action = ProfileNavigation.actionToProfile(userProfile)
        findNavController().safeNavigate(action)
    }

    /**
     * The received id is flagged as a user, and the dialog is shown through this fragment's child
     * fragment manager.
     */
    private val onFlagSelected = debouncedConsumer { id: Int ->
        FlagRecordDialog.newInstance(id, FlaggableType.USER).present(childFragmentManager)
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs again whenever the fragment is recreated, so the screen view is tracked
        // each time.
        analytics.get().trackScreen("chat_profile")
    }

}
