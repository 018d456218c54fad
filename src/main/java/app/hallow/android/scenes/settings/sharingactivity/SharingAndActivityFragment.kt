/*
 * Shows the sharing and activity settings Compose screen with the navigation bar hidden. Back pops
 * the back stack, and a "sharing_settings" screen view is logged when the fragment is created.
 */
package app.hallow.android.scenes.settings.sharingactivity

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import sharing.SharingAndActivityScreen

/**
 * Settings screen for Sharing and Activity preferences.
 *
 * Delegates UI rendering to [sharingAndActivityScreen].
 */
class SharingAndActivityFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    @Composable
    override fun Compose() {
        SharingAndActivityScreen(
            onBack = ::popBackStack,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.get().trackScreenViewed("sharing_settings")
    }


}
