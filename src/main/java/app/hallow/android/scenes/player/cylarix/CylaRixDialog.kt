/*
 * Hosts the player options screen as a full-screen Compose dialog that can open on a given
 * PlayerOption. newInstance puts that option in the arguments. onCreate reads it back and hands it
 * to CylaRixViewModel before any content is composed. The composable then triggers dismissal, the
 * subscription request and the dim fade. A subscription request is passed to the caller as a
 * fragment result, and then the dialog closes.
 */
package app.hallow.android.scenes.player.cylarix

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.throttleAction
import app.hallow.android.extensions.setFragmentResult
import cylarix.PlayerOption
import cylarix.CylaRixViewModel
import cylarix.ViewModelContent
import androidx.compose.runtime.Composable

class CylaRixDialog : FullScreenComposeDialog() {

    private val viewModel by viewModels<CylaRixViewModel>()

    @Composable
    override fun DialogContent() {
        ViewModelContent(
            viewModel = viewModel,
            onDismiss = { dismissAllowingStateLoss() },
            openSubscriptionDialog = dismissCallback,
            onHideStart = ::startDimAnimationIfNeeded
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        val arguments = requireArguments()
        val initialDialog = BundleCompat.getSerializable(
            arguments,
            "ARG_INITIAL_DIALOG",
            PlayerOption::class.java
        )
        // Receives null when no initial option was given, because newInstance stores the null
        // value under the same key.
        viewModel.setDialog(initialDialog)
    }

    override fun onPause() {
        super.onPause()
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        dialog?.window?.attributes?.windowAnimations = R.style.NoOutTransition
    }

    private fun openSubscriptionScreen() {
        // The caller learns of the request only through this result, so it must be set before the
        // dialog is dismissed.
        setFragmentResult("RESULT_OPEN_SUBSCRIPTION_SCREEN", true)

        dismissAllowingStateLoss()
    }

    /**
     * A property initializer, so it already holds a value when DialogContent first reads it, even
     * though it is declared later.
     */
    private val dismissCallback = throttleAction(this) { openSubscriptionScreen() }

    // Fades the window dim out unless an option is currently active.
    private fun startDimAnimationIfNeeded() {
        // Skips the fade only when a subdialog is set and the root dialog is visible; otherwise
        // the dim goes from 0.6 to 0 over 400 ms.
        if (viewModel.currentState.visibleSubdialog == null || !viewModel.currentState.isRootDialogVisible) {
            val animator = ValueAnimator.ofFloat(0.6f, 0f)
            animator.addUpdateListener {
                dialog?.window?.setDimAmount(it.animatedValue as? Float ?: 0f)
            }
            animator.duration = 400
            animator.start()
        }
    }

    companion object {
        fun newInstance(initialDialog: PlayerOption? = null): CylaRixDialog {
            val args = bundleOf("ARG_INITIAL_DIALOG" to initialDialog)
            val fragment = CylaRixDialog()
            fragment.arguments = args
            return fragment
        }

    }
}
