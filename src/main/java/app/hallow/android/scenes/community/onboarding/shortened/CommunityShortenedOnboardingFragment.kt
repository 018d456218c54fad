/*
 * Shows the shortened community onboarding screen as a full-screen Compose dialog backed by
 * ZalnoLioViewModel. When the screen reports a chosen image, its URI goes to an oval JPEG cropper,
 * and the cropped file's URI is handed to the view model. The view model's events are observed for
 * the view's lifetime. The Idle state sets the closed fragment result and dismisses the dialog.
 */
package app.hallow.android.scenes.community.onboarding.shortened

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.scenes.profile.ImageCroppingDialog
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceValue
import adapters.applyDialogBackground
import adapters.createShareImageFile
import adapters.observeWithOwner
import app.hallow.android.extensions.setFragmentResult
import com.canhub.cropper.CropImageView
import zalnolio.CommunityEntryPoint

class CommunityShortenedOnboardingFragment : FullScreenComposeDialog() {

    companion object Factory {
        /**
         * Stores the entry point in the arguments under arg_flow_entry_point.
         */
        fun create(flowEntryPoint: CommunityEntryPoint): CommunityShortenedOnboardingFragment =
            CommunityShortenedOnboardingFragment().apply {
                arguments = bundleOf(
                    "arg_flow_entry_point" to flowEntryPoint
                )
            }
    }

    private val viewModel: ZalnoLioViewModel by viewModels()

    /**
     * Passed to the screen as onImageChosen, so each chosen URI goes to openImageCropper.
     */
    private val photoPicker = debounceValue(this) { uri: Uri -> openImageCropper(uri) }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so events stop reaching handleNavigationEvent once the view
        // is destroyed.
        viewModel.events.observeWithOwner(viewLifecycleOwner, ::handleNavigationEvent)
    }

    @Composable
    override fun DialogContent() {
        CommunityShortenedOnboardingScreen(
            onImageChosen = photoPicker
        )
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSlideWindowAnimations

        applyDialogBackground()
    }

    private fun openImageCropper(imageUri: Uri) {
        // The crop is written to a new file from createShareImageFile, created with the same JPEG
        // format the cropper compresses to. The dialog is shown on childFragmentManager and calls
        // onImageCropped when the crop finishes.
        ImageCroppingDialog.newInstance(
            uri = imageUri,
            outputUri = Uri.fromFile(
                requireContext().createShareImageFile(
                    Bitmap.CompressFormat.JPEG
                )
            ),
            cropShape = CropImageView.CropShape.OVAL,
            compressFormat = Bitmap.CompressFormat.JPEG,
            guidelines = false,
            fixedAspectRatio = true,
        ).also {
            it.setOnCropComplete(::onImageCropped)
        }.show(childFragmentManager)
    }

    private fun onImageCropped(uri: Uri, bitmap: Bitmap?) {
        viewModel.onImageSelected(uri)
    }

    /**
     * Only Idle has an effect. It sets the closed result to true, then dismisses with state loss
     * allowed, so the dismissal does not throw if the state is already saved.
     */
    private fun handleNavigationEvent(state: ShortenedOnboardingState) {
        when (state) {
            ShortenedOnboardingState.Idle.INSTANCE -> {
                setFragmentResult(
                    "result_shortened_onboarding_closed",
                    true
                )
                dismissAllowingStateLoss()
            }
        }
    }
}
