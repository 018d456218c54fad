/*
 * Shows the caption options screen as a full-screen Compose dialog driven by
 * CaptionOptionsViewModel. The composable reports three actions back to the fragment. A transcript
 * tap logs an analytics event and then opens the transcript deeplink for the selected audio. A
 * dismiss closes the dialog, and the start of hiding fades the window dim. The dialog also closes
 * itself when the fragment pauses.
 */
package app.hallow.android.scenes.player.cylarix

import android.animation.ValueAnimator
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.MediaType
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.extensions.handleDeeplink
import cylarix.CaptionDialogContent
import cylarix.CaptionOptionsViewModel
import androidx.compose.runtime.Composable

class CaptionOptionsDialog : FullScreenComposeDialog() {

    private val viewModel by viewModels<CaptionOptionsViewModel>()

    @Composable
    override fun DialogContent() {
        CaptionDialogContent(
            viewModel = viewModel,
            onShowTranscript = { onCaptionsTapped() },
            onDismiss = { dismissAllowingStateLoss() },
            onHideStart = {
                startDimAnimation()
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Closes the dialog whenever the fragment pauses while it is showing, so it does not stay
        // open across a pause.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        // Set after the base call so this style is the one left on the window.
        dialog?.window?.attributes?.windowAnimations = R.style.NoOutTransition
    }

    private fun onCaptionsTapped() {
        val uiState = viewModel.uiState
        val eventTracker = tracker.get()
        // The event is sent before the null checks below, so it is logged even when no audio or
        // prayer is selected; its content fields may then be null.
        eventTracker.trackEventWithValues(
            "Tapped Text on Screen",
            "has_transcript" to true,
            "content_id" to uiState.description?.item?.contentId,
            "content_type" to uiState.description?.item?.type?.value,
            "source" to "caption_dialog",
            "is_video" to (uiState.selectedAudio?.mediaType == MediaType.VIDEO)
        )
        // If either the selected audio or the prayer is missing, no deeplink is opened and the
        // dialog stays open.
        val file = uiState.selectedAudio ?: return
        val prayer = uiState.prayer ?: return

        handleDeeplink(
            Deeplink.getTranscriptDeeplink(
                audioId = file.id,
                fromPlayer = true,
                colorHex = prayer.images.colorHex
            )
        )
        dismissAllowingStateLoss()
    }

    // Fades the window dim out from 0.6 to 0.
    private fun startDimAnimation() {
        val animator = ValueAnimator.ofFloat(0.6f, 0f)
        animator.addUpdateListener {
            // Falls back to 0, meaning no dim, if the animated value is not a Float.
            dialog?.window?.setDimAmount(it.animatedValue as? Float ?: 0f)
        }
        animator.duration = 400
        animator.start()
    }

    companion object {
        fun newInstance(): CaptionOptionsDialog {
            return CaptionOptionsDialog()
        }
    }
}
