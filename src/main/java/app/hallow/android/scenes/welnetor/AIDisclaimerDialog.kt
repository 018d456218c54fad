/*
 * Shows the AI disclaimer screen in a full-screen dialog. The isHallowAi flag is read from
 * featureFlags each time the content composes, and dismissing the dialog allows state loss.
 */
package app.hallow.android.scenes.welnetor

import adapters.applyDialogBackground
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.ui.FullScreenComposeDialog

class AIDisclaimerDialog : FullScreenComposeDialog() {

    @Composable
    override fun DialogContent() {
        val enabled = featureFlags.hallowAiEnabled
        val modifier = Modifier.systemBarsPadding()
        welnetor.AIDisclaimerScreen(
            onDismiss = { dismissAllowingStateLoss() },
            isHallowAi = enabled,
            modifier = modifier
        )
    }

    override fun onResume() {
        super.onResume()
        // The background is applied both here and after setWindowTransitions, so it is set
        // whenever either step runs.
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    companion object {
        fun create() : AIDisclaimerDialog {
            return AIDisclaimerDialog()
        }
    }
}
