/*
 * Hosts the suggested friends and contacts screen with the navigation bar hidden, and turns its
 * callbacks into profile navigation, a share sheet or an SMS invite. Profile taps, invite taps and
 * chosen phone numbers go through debounce wrappers before they reach the private handlers. Both
 * invite paths build the same profile share link from the current user, so userRepository must be
 * injected and getUser must return a user before either runs, or the non-null assertion throws.
 */
package contacts

import adapters.sendSms
import adapters.shareText
import adapters.trackEventWithValues
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EntityAndContent
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.UserProfileDirections
import javax.inject.Inject

class SuggestedFriendsAndContactsFragment :
    BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    @Inject
    lateinit var userRepository: UserRepository

    private val onProfileClick = debounceValue<UserProfile> { openProfile(it) }
    /**
     * The tap is tracked before the share sheet opens, so the event is logged even if building the
     * link then throws.
     */
    private val onInviteTapped = debounceAction(this) {
        trackEventWithValues(
            "Tapped Invite to Hallow",
            "screen_name" to "invite_and_add_friends",
            "location" to "invite_icon",
        )
        shareInvite()
    }
    private val onPhoneNumberSelected = debounceValue<String> { sendInviteSms(it) }

    @Composable
    override fun Compose() {
        SuggestedFriendsAndContactsScreen(
            onProfileClick = onProfileClick,
            onInviteClick = onInviteTapped,
            onPhoneNumberSelected = onPhoneNumberSelected,
            onCloseClick = this::popBackStack,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so the screen view is logged once per fragment creation and not on
        // each recomposition.
        tracker.get().trackScreenViewed("invite_and_add_friends")
    }

    private fun openProfile(profile: UserProfile) {
        // Tapping one's own profile does nothing.
        if (!profile.isSelf) {
            val opts = UserProfileDirections.create(userId = profile.id)
            findNavController().navigate(opts)
        }
    }

    private fun shareInvite() {
        val shareUrl = EntityAndContent.shareUserProfile(
            context = requireContext(),
            user = userRepository.getUser()!!,
        )

        requireContext().shareText(text = getString(R.string.user_profile_share_text, shareUrl))
    }

    /**
     * Uses the same link and text as shareInvite, with the invite header title added as the
     * message subject.
     */
    private fun sendInviteSms(phoneNumber: String) {
        val shareUrl = EntityAndContent.shareUserProfile(
            context = requireContext(),
            user = userRepository.getUser()!!,
        )

        val text = getString(R.string.user_profile_share_text, shareUrl)
        val subject = getString(R.string.add_friends_invite_header_title)

        requireContext().sendSms(phoneNumber, text, subject)
    }
}
