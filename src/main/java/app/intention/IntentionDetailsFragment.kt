/*
 * Hosts the intention detail screen with the navigation bar visible; the screen's back click pops
 * the back stack.
 */
package app.intention

import androidx.compose.runtime.Composable
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

internal class IntentionDetailsFragment : BaseComposeFragment(navigationBarVisibility = NavigationBarVisibility.VISIBLE) {

    @Composable
    override fun Compose() {
        IntentionDetailScreen(
            onBackClick = { popBackStack() }
        )
    }

}
