/*
 * Shows the cohorts settings screen as a full-screen Compose dialog. applyDialogBackground runs
 * after the base class sets the window transitions, and again on every resume.
 */
package app.hallow.android.scenes.settings.cohorts

import adapters.applyDialogBackground
import androidx.compose.runtime.Composable
import app.hallow.android.ui.FullScreenComposeDialog
import cohorts.CohortsSettingsDialogScreen

class CohortsSettingsDialog : FullScreenComposeDialog() {

	@Composable
	override fun DialogContent() {
		CohortsSettingsDialogScreen()
	}

	override fun onResume() {
        super.onResume()
		applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
		applyDialogBackground()
    }

	companion object {
		fun newInstance(): CohortsSettingsDialog {
			return CohortsSettingsDialog()
		}
	}
}
