/*
 * Shows a dialog built from a Challenge passed in its arguments. newInstance stores the challenge
 * in a bundle, and onCreate reads it back before DialogContent uses it for the name, countdown
 * text and large image. The share action runs onDismissAction before dismissing, while the plain
 * dismiss skips that callback.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import adapters.isAtLeastTiramisu
import app.hallow.android.models.Challenge
import app.hallow.android.scenes.welcomeback.BaseComposeDialogFragment

class SmsPromptDialog : BaseComposeDialogFragment() {

    lateinit var challenge: Challenge

    /**
     * Runs only from the share path and defaults to a function that does nothing.
     */
    var onDismissAction: () -> Unit = ::noOp

    @Composable
    override fun DialogContent() {
        SmsPromptDialogContent(
            challengeName = challenge.getJoinedTextForSharing(requireContext()),
            startDate = challenge.getCountDownText(requireContext()),
            challengeImageUrl = challenge.images.large,
            dismissDialog = ::dismissAllowingStateLoss,
            shareLink = { dismissWithCallback() },
        )
    }

    private fun dismissWithCallback() {
        onDismissAction()
        dismiss()
    }

    private fun noOp() { /* intentional no-operation */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        challenge = requireArguments().let {
            // Uses typed getParcelable on Tiramisu and later; older releases read an untyped
            // Parcelable, and the safe cast yields null for any other type.
            if (isAtLeastTiramisu()) it.getParcelable(ARG_CHALLENGE, Challenge::class.java)
            else it.getParcelable<Parcelable>(ARG_CHALLENGE) as? Challenge
        }
            ?: run {
                dismissAllowingStateLoss()
                return
            }
    }

    companion object {
        private const val ARG_CHALLENGE = "ARG_CHALLENGE"

        fun newInstance(challenge: Challenge): SmsPromptDialog = SmsPromptDialog().apply {
            arguments = bundleOf(ARG_CHALLENGE to challenge)
        }
    }
}
