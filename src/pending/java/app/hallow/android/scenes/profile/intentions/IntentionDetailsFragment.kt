/*
 * Hosts the Compose intention details screen in a fragment that keeps the navigation bar visible,
 * and pops itself off the back stack when the screen reports a close.
 */
package app.hallow.android.scenes.profile.intentions

import androidx.compose.runtime.Composable
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import intentionui.IntentionDetailsScreen

class IntentionDetailsFragment : BaseFragment(SceneVisibility.VISIBLE) {

    @Composable
    override fun Compose() {
        IntentionDetailsScreen(
            onClose = this::closeScreen
        )
    }

    private fun closeScreen() {
        popScreen()
    }
}
