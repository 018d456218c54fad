/*
 * Hosts the group chat profile screen in a Compose fragment with the navigation bar hidden, and
 * wires its callbacks: back pops the stack, a profile tap opens that user's profile, and a report
 * tap opens a flag dialog. On every pause it copies whether the channel was left and whether the
 * chat is muted from the view model's current state into fragment results.
 */
package chat.groupprofile

import adapters.safeNavigate
import app.hallow.android.extensions.setFragmentResult
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.UserProfileDirections

class GroupChatProfileFragment : BaseComposeFragment(
    NavigationBarVisibility.HIDDEN,
) {

    companion object {
        /**
         * Result keys written in onPause; a receiver must read with these same strings.
         */
        private const val KEY_DID_LEAVE_GROUP = "didLeaveGroup"
        private const val KEY_IS_CHAT_MUTED = "isChatMuted"
    }

    private val viewModel: GroupChatProfileViewModel by viewModels()

    @Composable
    override fun Compose() {
        GroupChatProfileScreen(
            onBack = ::popBackStack,
            onViewUserProfile = onProfileClickLambda,
            onReportUser = onMemberClickLambda,
        )
    }

    private val onProfileClickLambda: (UserProfile) -> Unit =
        debounceValue(this) { item -> openUserProfile(item) }

    /**
     * The Int id is widened to Long in showFlagDialog, since the flag dialog takes a Long.
     */
    private val onMemberClickLambda: (Int) -> Unit =
        debounceValue(this) { userId -> showFlagDialog(userId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on each creation, including recreation after a configuration change.
        tracker.get().trackScreenViewed("chat_profile")
    }

    override fun onPause() {
        // Written before super.onPause, so the results carry the latest state whenever the screen
        // is left, not only when it is closed for good.
        setFragmentResult(KEY_DID_LEAVE_GROUP, viewModel.currentState.hasLeftChannel)
        setFragmentResult(KEY_IS_CHAT_MUTED, viewModel.currentState.isChatMuted)
        super.onPause()
    }

    private fun showFlagDialog(userId: Int) {
        FlagRecordDialog.newInstance(userId.toLong(), FlaggableType.USER).show(childFragmentManager)
    }

    // The selected profile and its id are passed on, so the destination opens on that user.
    private fun openUserProfile(user: UserProfile) {
        findNavController().safeNavigate(UserProfileDirections.create(user, user.id))
    }
}
