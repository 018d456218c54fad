/*
 * Shows the first Welnetor dialog full screen. DialogContent renders WelnetorInitialDialogContent
 * padded clear of the system bars, and its dismiss callback closes the dialog while allowing state
 * loss. WindowTransitionHelper applies the window transitions both when the base class sets them
 * and on every resume.
 */
package app.hallow.android.scenes.welnetor

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.ui.FullScreenComposeDialog
import components.WelnetorInitialDialogContent
import extensions.WindowTransitionHelper

class InitialWelnetorDialog : FullScreenComposeDialog() {
    companion object {
        /**
         * Builds an instance with no parameters.
         */
        fun newInstance() = InitialWelnetorDialog()
    }

    @Composable
    override fun DialogContent() {
        WelnetorInitialDialogContent(
            onDismiss = ::dismissAllowingStateLoss,
            modifier = Modifier.systemBarsPadding()
        )
    }

    override fun onResume() {
        super.onResume()
        // Applied again on each resume, as well as in setWindowTransitions.
        WindowTransitionHelper.applyTo(this)
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        WindowTransitionHelper.applyTo(this)
    }
}
