/*
 * Hosts the friends list screen in Compose and routes its callbacks. Profile taps open another
 * user's profile, flag taps show a user-flagging dialog, and the add button logs an event and then
 * navigates to suggested friends and contacts. The three handlers are created once per fragment
 * through the debounce helpers and handed to friendsRoute on each composition, while back uses
 * popBackStack. The screen view is tracked in onCreate.
 */
package app.hallow.android.scenes.community.friends

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debouncedWithArg
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import app.hallow.android.utilities.EventLogger
import extensions.NavigationHelper
import friendsui.friendsRoute
import navigation.ProfileNavigation

class FriendsFragment : BaseFragment(SceneVisibility.HIDDEN) {

    /**
     * These handlers are fields, so every recomposition passes the same instances to friendsRoute
     * rather than new lambdas.
     */
    private val onProfileClick = debouncedWithArg<UserProfile> { openProfile(it) }
    private val onFlagClick = debouncedWithArg<Int> { showFlagDialog(it) }
    private val addFriendAction = debounceAction(this) { onAddFriendClick() }

    @Composable
    override fun Compose() {
        friendsRoute(
            onProfileClick = onProfileClick,
            onFlagClick = onFlagClick,
            onAddFriendClick = addFriendAction,
            onBackClick = ::popBackStack
        )
    }

    private fun onAddFriendClick() {
        // Logging comes before the navigation call, so the event is recorded whatever the
        // navigation outcome.
        EventLogger.logEvent(
            this,
            "Tapped My Community Add Icon",
            "screen_name" to "my_friends",
        )
        NavigationHelper.navigateSafely(
            findNavController(),
            FriendsDirections.actionFriendsToSuggestedFriendsAndContacts()
        )
    }

    private fun showFlagDialog(recordId: Int) {
        // recordId is the user's Int id. The dialog is shown on childFragmentManager, so it
        // belongs to this fragment.
        FlagRecordDialog.create(recordId, FlaggableType.USER).show(childFragmentManager)
    }

    private fun openProfile(userProfile: UserProfile) {
        // Tapping your own profile does nothing
        if (!userProfile.isSelf) {
            findNavController().navigate(ProfileNavigation.toProfile(userId = userProfile.id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so it fires once per fragment instance rather than on each
        // recomposition or resume.
        analytics.get().trackScreen("my_friends")
    }

    companion object
}
