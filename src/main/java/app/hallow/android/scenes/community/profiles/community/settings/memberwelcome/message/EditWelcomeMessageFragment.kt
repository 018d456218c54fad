/*
 * Hosts the welcome-message editor with the navigation bar hidden; back pops the back stack, and
 * every resume calls resetScene after the base class's onResume.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.message

import adapters.resetScene
import androidx.compose.runtime.Composable
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import app.welcomemessage.EditWelcomeMessageScreen

class EditWelcomeMessageFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    @Composable
    override fun Compose() {
        EditWelcomeMessageScreen(
            onBack = { popBackStack() },
        )
    }

    override fun onResume() {
        super.onResume()

        resetScene()
    }
}
