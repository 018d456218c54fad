/*
 * Full-screen dialog whose only content is OverrideSettingsApiScreen.
 */
package app.hallow.android.scenes.settings.debugmenu

import androidx.compose.runtime.Composable
import app.hallow.android.ui.FullScreenComposeDialog
import lansavex.OverrideSettingsApiScreen

class OverrideSettingsApiDialog : FullScreenComposeDialog() {
    companion object {
        /**
         * Plain factory with no arguments, so each call returns a fresh dialog with nothing to
         * restore.
         */
        fun create(): OverrideSettingsApiDialog {
            return OverrideSettingsApiDialog()
        }
    }

    @Composable
    override fun DialogContent() {
        OverrideSettingsApiScreen()
    }
}
