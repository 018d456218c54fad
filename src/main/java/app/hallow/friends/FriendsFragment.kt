/*
 * Hosts the friends Compose screen with the navigation bar hidden and logs a screen view on
 * creation. The screen's callbacks lead to profile navigation, the suggested-friends screen, or a
 * flag dialog. Each callback is wrapped by throttleValue or throttleAction with this fragment
 * passed as owner.
 */
package app.hallow.friends

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import adapters.trackEventWithValues
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttleValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.UserProfileDirections
import navigation2.navigateToSuggestedFriends

/**
 * Fragment hosting the friends screen.
 */
class FriendsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * Profile taps go through onProfileSelected, which checks for the user's own profile, while
     * friend taps navigate by id directly.
     */
    private val profileSelectedHandler = throttleValue(this) { userProfile: UserProfile -> onProfileSelected(userProfile) }

    private val friendSelectedHandler = throttleValue(this) { userId: Int ->
        findNavController().navigate(UserProfileDirections.create(userId = userId))
    }

    private val flagTapHandler = throttleValue(this) { userId: Int -> showFlagDialog(userId) }

    private val addFriendTapHandler = throttleAction(this) { onAddClick() }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, so a recreated fragment logs the screen again.
        analyticsTracker.get().logScreenEvent("my_friends")
    }

    @Composable
    override fun Compose() {
        FriendsScreen(
            onClose = ::popBackStack,
            onUserClick = profileSelectedHandler,
            onFriendSelected = friendSelectedHandler,
            openReportUserScreen = flagTapHandler,
            onAddFriendsClick = addFriendTapHandler,
        )
    }

    private fun onAddClick() {
        val eventName = "Tapped My Community Add Icon"
        // A single key-value Pair is passed as the event's values.
        val eventParams = "screen_name" to "my_friends"
        trackEventWithValues(eventName, eventParams)
        findNavController().navigateToSuggestedFriends()
    }

    private fun showFlagDialog(userId: Int) {
        // The int id is widened to Long for the dialog, which is shown on the child fragment
        // manager so it belongs to this fragment.
        FlagRecordDialog.newInstance(userId.toLong(), FlaggableType.USER).show(childFragmentManager)
    }

    private fun onProfileSelected(profile: UserProfile) {
        // Tapping the user's own profile does nothing.
        if (!profile.isSelf) {
            val action = UserProfileDirections.create(userId = profile.id)
            findNavController().navigate(action)
        }
    }
}
