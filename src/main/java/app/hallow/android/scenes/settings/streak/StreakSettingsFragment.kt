/*
 * Hosts the streak settings Compose screen in a fragment with the menu bar hidden, and wires the
 * screen's back action to popping the back stack.
 */
package app.hallow.android.scenes.settings.streak

import androidx.compose.runtime.Composable
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import streaks.StreakSettingsScreen

class StreakSettingsFragment : BaseComposeFragment(
    navigationBarVisibility = NavigationBarVisibility.MENU_BAR_HIDDEN
) {

    @Composable
    override fun Compose() {
        StreakSettingsScreen(
            onBackClicked = ::popBackStack
        )
    }
}
