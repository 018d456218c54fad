/*
 * Hosts the suggested friends and contacts screen and turns its callbacks into navigation or
 * sharing. Profile taps open other users' profiles, the invite button opens a share sheet with
 * invite text, and picking a phone number opens an SMS invite to that number. Both invite paths
 * build the same message from the current user through InviteTextBuilder and wrap it in the
 * invite_to_hallow_chooser string. Screen tracking happens in onCreate.
 */
package app.hallow.android.scenes.community.friends.suggested

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.InviteTextBuilder
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debouncedWithArg
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import app.hallow.android.utilities.EventLogger
import extensions.ShareSheetHelper
import javax.inject.Inject
import navigation.ProfileNavigation
import suggestedui.suggestedFriendsAndContactsRoute

class SuggestedFriendsAndContactsFragment : BaseFragment(SceneVisibility.HIDDEN) {

    /**
     * This field is lateinit, so reading it before injection throws. The two invite handlers are
     * its only readers here.
     */
    @Inject
    lateinit var userRepository: UserRepository

    private val onProfileClick = debouncedWithArg<UserProfile> { openProfile(it) }
    private val onPhoneNumberSelected = debouncedWithArg<String> { sendInviteSms(it) }
    private val inviteAction = debounceAction(this) { inviteToHallow() }

    @Composable
    override fun Compose() {
        suggestedFriendsAndContactsRoute(
            onProfileClick = onProfileClick,
            onInviteClick = inviteAction,
            onPhoneNumberClick = onPhoneNumberSelected,
            onBackClick = ::popBackStack
        )
    }

    private fun openProfile(userProfile: UserProfile) {
        // Tapping your own profile does nothing
        if (!userProfile.isSelf) {
            findNavController().navigate(ProfileNavigation.toProfile(userId = userProfile.id))
        }
    }

    private fun inviteToHallow() {
        EventLogger.logEvent(
            this,
            "Tapped Invite to Hallow",
            "screen_name" to "invite_and_add_friends",
            "location" to "invite_icon",
        )
        // The !! throws a NullPointerException if getCurrentUser returns null, and then no share
        // sheet opens.
        val message = InviteTextBuilder.buildInviteText(requireContext(), userRepository.getCurrentUser()!!)

        // The built invite text is the format argument of the chooser string, and the formatted
        // result is the shared body.
        ShareSheetHelper.shareText(requireContext(), body = getString(R.string.invite_to_hallow_chooser, message))
    }

    private fun sendInviteSms(phoneNumber: String) {
        // The message is rebuilt on each call, so it reflects the current user at tap time, the
        // same way as inviteToHallow.
        val message = InviteTextBuilder.buildInviteText(requireContext(), userRepository.getCurrentUser()!!)

        ShareSheetHelper.shareViaSms(
            requireContext(),
            phoneNumber,
            getString(R.string.invite_to_hallow_chooser, message),
            getString(R.string.add_to_contacts),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracked once per fragment instance, under the same screen name used in the invite
        // event's screen_name.
        analytics.get().trackScreen("invite_and_add_friends")
    }
}
