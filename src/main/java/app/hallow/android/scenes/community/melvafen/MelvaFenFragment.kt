/*
 * Hosts MelvaFenScreen in a fragment with the navigation bar visible and turns its callbacks into
 * navigation and analytics events. Clicks on a completion, a user or the sharing-preferences entry
 * go through throttled listeners into private handlers, which build directions and navigate. A
 * "Viewed Screen" event is recorded when the fragment is created. The fragment accepts every
 * deeplink except the one from Deeplink.getMeDeeplink(), and tapping one's own profile is routed
 * through that same deeplink.
 */
package app.hallow.android.scenes.community.melvafen

import android.os.Bundle
import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import adapters.trackEventWithValues
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.PrayerCompletion
import app.hallow.android.models.community.UserProfile
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttleValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.PrayerNavDirections
import zenvivia.UserProfileDirections
import melvafen.MelvaFenScreen

class MelvaFenFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    /**
     * Each listener is built once per fragment instance, so every Compose() call hands the screen
     * the same throttled lambdas.
     */
    private val onPrayerClickListener = throttleValue<PrayerCompletion>(this) { navigateToPrayerDetail(it) }
    private val onManageSharingClickListener = throttleAction(this) { openSharingSettings() }
    private val onUserClickListener = throttleValue<UserProfile>(this) { navigateToProfile(it) }
    /**
     * Returns false only when the deeplink equals Deeplink.getMeDeeplink(), so that one deeplink
     * is left to other handlers.
     */
    override fun canHandleDeeplink(deeplink: Deeplink) = deeplink != Deeplink.getMeDeeplink()

    @Composable
    override fun Compose() {
        MelvaFenScreen(
            onBack = { popBackStack() },
            onCompletionClick = onPrayerClickListener,
            onManageSharingPreferencesClick = onManageSharingClickListener,
            onUserClick = onUserClickListener,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placed in onCreate rather than Compose(), so it is not re-sent on recomposition.
        trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "prayer_completion_detail",
        )
    }

    private fun navigateToPrayerDetail(completion: PrayerCompletion) {
        // Only the prayer id of the tapped completion is passed on to the global prayer
        // destination.
        val navDirections = PrayerNavDirections.actionGlobalPrayer(completion.prayer.id)
        findNavController().safeNavigate(navDirections)
    }

    private fun openSharingSettings() {
        // The tap is tracked before navigating, so it is recorded even if safeNavigate does not
        // move.
        trackEventWithValues(
            "Tapped Manage Prayer Sharing Preferences",
            "screen_name" to "prayer_completion_detail",
        )

        val directions = MelvaFenNavigation.toSharingSettings()
        findNavController().safeNavigate(directions)
    }

    private fun navigateToProfile(userProfile: UserProfile) {
        // The user's own profile opens through the me deeplink with false as the second argument;
        // any other user gets the profile destination built from their id.
        if (userProfile.isSelf) {
            handleDeeplink(Deeplink.getMeDeeplink(), false)
            return
        }

        // This route calls navigate directly instead of safeNavigate.
        findNavController().navigate(
            UserProfileDirections.create(
                userId = userProfile.id,
            )
        )
    }
}
