/*
 * Hosts the community profile edit screen and supplies its image picking and cropping. A gallery
 * tap logs an analytics event and opens the system photo picker limited to images. A picked URI,
 * or one the screen supplies itself, opens a crop dialog that writes an oval, fixed-ratio JPEG
 * into a newly created share image file. The cropped URI is then passed to the view model. When
 * the screen reports a save, a fragment result is set, and the screen is popped only if the
 * reported flag is true.
 */
package app.hallow.android.scenes.community.profiles.community.settings.editinfo

import adapters.createShareImageFile
import app.hallow.android.extensions.setFragmentResult
import adapters.trackEventWithValues
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.scenes.profile.ImageCroppingDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import com.canhub.cropper.CropImageView
import calrino.CalriNoScreen
import calrino.CalriNoViewModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class CalriNoFragment : BaseComposeFragment(
    NavigationBarVisibility.HIDDEN
) {
    private val viewModel: CalriNoViewModel by viewModels()

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. A null URI, as when the picker is dismissed, opens no dialog.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { showCropDialog(it) }
    }

    @Composable
    override fun Compose() {
        CalriNoScreen(
            viewModel = viewModel,
            onBack = ::popBackStack,
            onGalleryClick = onUploadImageClick,
            onSaved = onProfileUpdated,
            onImageChosen = { uri ->
                showCropDialog(uri)
            },
        )
    }

    /**
     * Given to the screen as its gallery callback and wrapped by debounceAction. The analytics
     * event is sent before the picker launches.
     */
    private val onUploadImageClick = debounceAction {
        trackEventWithValues(
            "Tapped Upload Image",
            "screen_name" to "update_community_profile",
            "button" to "your photos"
        )
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun showCropDialog(imageUri: Uri) {
        // With 1600 × 1600, the crop bounds come out as a minimum of 400 × 400 and a maximum of
        // 1600 × 1600.
        val size = Size(1600, 1600)
        // A new output file is created for every crop. Its file URI is where the dialog writes the
        // cropped JPEG.
        val imageFile = requireContext().createShareImageFile(Bitmap.CompressFormat.JPEG)
        val outputUri = Uri.fromFile(imageFile)

        val cropDialog = ImageCroppingDialog.newInstance(
            uri = imageUri,
            outputUri = outputUri,
            minWidth = size.width / 4,
            minHeight = size.height / 4,
            maxWidth = size.width,
            maxHeight = size.height,
            cropShape = CropImageView.CropShape.OVAL,
            compressFormat = Bitmap.CompressFormat.JPEG,
            guidelines = false,
            fixedAspectRatio = true,
        )

        // The cropped URI is the only value used; the second callback argument is ignored.
        cropDialog.setOnCropComplete { croppedUri, _ ->
            // Upload the cropped image URI through the ViewModel
            viewModel.selectImageUri(croppedUri)
        }

        // Shown through the child fragment manager, so the dialog is attached to this fragment.
        cropDialog.show(childFragmentManager)
    }

    /**
     * The "COMMUNITY_PROFILE_UPDATED" result is set to true on every call, whatever the flag is.
     * Only a true flag closes the screen.
     */
    private val onProfileUpdated = debounceValue<Boolean> { updated ->
        setFragmentResult("COMMUNITY_PROFILE_UPDATED", true)

        if (updated) {
            popBackStack()
        }
    }

    companion object
}
