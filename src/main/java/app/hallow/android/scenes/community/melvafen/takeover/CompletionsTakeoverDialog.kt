/*
 * Shows a full-screen Compose takeover and wires its two buttons. Dismiss posts a true navigation
 * result under "result_sharing_preferences_updated" and then closes the dialog. The landing button
 * navigates through NavSafeCalls to the journey template landing. Both handlers are built once per
 * instance by debounceAction on the fragment's lifecycleScope. The dialog background is applied
 * both in onResume and after the base window transitions are set.
 */
package app.hallow.android.scenes.community.melvafen.takeover

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.community.landing.LandingDestinations
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceAction
import adapters.NavSafeCalls
import adapters.applyDialogBackground
import adapters.setNavigationResult
import takeoverui.completionsTakeoverRoute

class CompletionsTakeoverDialog : FullScreenComposeDialog() {

    private val onDismiss = debounceAction(lifecycleScope) {
        // The result is set before dismissing, while the dialog is still attached.
        // dismissAllowingStateLoss then closes it even if instance state has already been saved.
        setNavigationResult("result_sharing_preferences_updated", true)
        dismissAllowingStateLoss()
    }

    private val onLandingClick = debounceAction(lifecycleScope) { navigateToLanding() }

    override fun onResume() {
        super.onResume()
        // Called after super in both onResume and setWindowTransitions, so the background is
        // applied after the base class has done its work at each point.
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    @Composable
    override fun DialogContent() {
        completionsTakeoverRoute(
            onClickDismiss = onDismiss,
            onClickJourneyTemplateLanding = onLandingClick,
        )
    }

    private fun navigateToLanding() {
        NavSafeCalls.navigate(findNavController(), LandingDestinations.actionToJourneyTemplateLanding())
    }

    companion object {
        fun newInstance(): CompletionsTakeoverDialog {
            return CompletionsTakeoverDialog()
        }
    }
}
