/*
 * Full-screen debug dialog that passes a callback to configurator and forwards each value it calls
 * back with to the injected navigator. The navigator then shows the V4 dialog in this dialog's
 * child fragment manager.
 */
package app.hallow.android.scenes.settings.debugmenu

import androidx.compose.runtime.Composable
import app.hallow.android.scenes.lansavex.LansaVexNavigator
import app.hallow.android.ui.FullScreenComposeDialog
import javax.inject.Inject
import lansavex.configurator

class LansaVexV4ConfiguratorDialog : FullScreenComposeDialog() {
    /**
     * Must be injected before DialogContent runs, or reading this lateinit property throws.
     */
    @Inject
    lateinit var lansaVexCoordinator: LansaVexNavigator

    @Composable
    override fun DialogContent() {
        configurator {
            lansaVexCoordinator.showLansaVexV4Dialog(it, childFragmentManager)
        }
    }

    companion object {
    }

}
