/*
 * Shows the shipping information screen as a full-screen Compose dialog and passes dismissal as
 * the screen's close action. The dialog background is applied again after both the resume step and
 * the window-transition setup from the base class.
 */
package app.hallow.android.scenes.prints

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.ui.FullScreenComposeDialog
import adapters.applyDialogBackground
import prints.PrintShippingInfoScreen

class PrintShippingInfoDialog : FullScreenComposeDialog() {
    companion object {
        fun newInstance() = PrintShippingInfoDialog()
    }

    @Composable
    override fun DialogContent() {
        PrintShippingInfoScreen(
            this::dismissAllowingStateLoss,
            Modifier.fillMaxWidth()
        )
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }
}
