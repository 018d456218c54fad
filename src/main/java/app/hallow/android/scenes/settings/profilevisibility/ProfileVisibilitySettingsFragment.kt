/*
 * Hosts the profile visibility settings Compose screen with the navigation bar hidden, and logs a
 * screen view when the fragment is created. Back pops the back stack. A blocked-users click runs a
 * stored callback that navigates with the action from ProfileVisibilityNavigation.
 */
package app.hallow.android.scenes.settings.profilevisibility

import adapters.safeNavigate
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.utilities.createCallback
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import ai.ProfileVisibilityScreen

/**
 * Settings screen for managing profile visibility.
 *
 * Delegates UI rendering to [ProfileVisibilityScreen] Composable.
 */
class ProfileVisibilitySettingsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    @Composable
    override fun Compose() {

        ProfileVisibilityScreen(
            onBackClick = ::popBackStack,
            onBlockedUsersClick = blockedUsersCallback,
        )
    }

    /**
     * Held as a field, so the same callback object is passed to the screen on every recomposition.
     */
    private val blockedUsersCallback = createCallback {
        navigateToBlockedUsers()
    }

    private fun navigateToBlockedUsers() {
        findNavController().safeNavigate(ProfileVisibilityNavigation.blockedUsersAction())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate rather than in Compose, so recompositions do not log repeated views.
        tracker.get().trackScreenViewed("profile_visibility_settings")
    }

}
