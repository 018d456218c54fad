/*
 * Hosts the profile image selection screen, which renders view model state and sends avatar picks,
 * retries and saves to the view model. A picked image first goes through an oval crop dialog, and
 * only the cropped file's uri reaches the view model. Navigation events from the view model,
 * observed from onCreateView, become fragment results under one of two keys, followed by a
 * back-stack pop. One tag derived from the user repository names the screen and goes with the
 * upload.
 */
package app.hallow.android.scenes.settings.imageselection

import adapters.createShareImageFile
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.observeWithOwner
import adapters.resetScene
import app.hallow.android.extensions.setFragmentResult
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.profile.ImageCroppingDialog
import com.canhub.cropper.CropImageView
import javax.inject.Inject
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import imageselection.ProfileImageSelectionScreen

class ProfileImageSelectionFragment() : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    companion object {}

    private val viewModel: ImageSelectionViewModel by viewModels()
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Lazy, so the injected repository is read on first use rather than at construction. The tag
     * is then fixed for this fragment instance: "update_profile" once the user has completed that
     * step, otherwise the onboarding tag.
     */
    private val sourceTag: String by lazy {
        if (userRepository.hasCompletedZalnoLio()) {
            "update_profile"
        } else {
            "community_onboarding_profile"
        }
    }

    // Picked image is opened in an oval cropper before upload
    private val imagePicker = { imageUri: Uri ->
        val context = requireContext()
        val compressFormat = Bitmap.CompressFormat.JPEG
        val imageOutput = context.createShareImageFile(compressFormat)

        val imageCropper = app.hallow.android.scenes.profile.ImageCroppingDialog.newInstance(
            uri = imageUri,
            outputUri = Uri.fromFile(imageOutput),
            cropShape = CropImageView.CropShape.OVAL,
            compressFormat = compressFormat,
            fixedAspectRatio = true
        )
        imageCropper.setOnCropComplete { uri: Uri, bitmap: Bitmap? ->
            viewModel.selectImageUri(uri)
        }
        imageCropper.show(childFragmentManager)
    }

    override fun onSceneResumed() {
        resetScene()
    }

    @Composable
    override fun Compose() {
        val viewState = viewModel.getState()
        // Save passes the same sourceTag that is given as screenName, so both always match.
        ProfileImageSelectionScreen(
            screenState = viewState,
            screenName = sourceTag,
            onBackPressed = {
                popBackStack()
            },
            onAvatarClick = viewModel::selectAvatarById,
            onImageChosen = imagePicker,
            onRetry = viewModel::retry,
            onSave = {
                viewModel.uploadSelectedImage(sourceTag)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each event sets exactly one fragment result and then leaves the screen. Callers must
        // listen on these exact key strings.
        viewModel.navigation.observeWithOwner(this) { result ->
            when (result) {
                is ImageSelectionResult.ProfilePictureSelected -> {
                    // Carries the uri that the view model emits; for the image path, that is the
                    // cropped output the crop dialog returned.
                    setFragmentResult(
                        "RESULT_PROFILE_PICTURE_SELECTED",
                        result.uri
                    )
                    // The result is set before popping, so it is already posted when the previous
                    // screen comes back.
                    popBackStack()
                }

                is ImageSelectionResult.AvatarSelected -> {
                    // The avatar path uses its own key, so a listener can tell an avatar choice
                    // from an uploaded picture.
                    setFragmentResult(
                        "RESULT_AVATAR_SELECTED",
                        result.avatar
                    )
                    popBackStack()
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, after super, so the keyboard is closed whenever this screen is
        // shown again.
        hideSoftKeyboard()
    }
}
