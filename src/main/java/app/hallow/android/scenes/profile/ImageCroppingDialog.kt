/*
 * A full-screen dialog that crops an image from a source Uri into an output Uri with the CanHub
 * cropper and hands the result to a caller-supplied callback. newInstance stores every setting in
 * the fragment arguments, and onViewCreated reads them back to configure the CropImageView. The
 * dialog closes straight away if the arguments or either Uri are missing. Tapping save starts an
 * asynchronous crop, and the outcome returns through onCropImageComplete. That method stops the
 * loading state, invokes the callback on success and closes the dialog.
 */
package app.hallow.android.scenes.profile

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.isAtLeastTiramisu
import adapters.setThrottledClickListener
import app.hallow.android.R
import app.hallow.android.ui.FullScreenViewModelDialog
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageView.CropResult
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.Guidelines
import databinding.FragmentImageCroppingBinding

class ImageCroppingDialog : FullScreenViewModelDialog(R.layout.fragment_image_cropping), CropImageView.OnCropImageCompleteListener {

    companion object {
        /**
         * Enums are stored by name because bundles hold strings, and onViewCreated turns them back
         * with valueOf. Every key is always written here, so the fallback values in onViewCreated
         * apply only when the dialog is built without this factory.
         */
        fun newInstance(
            uri: Uri,
            outputUri: Uri,
            cropWinH: Int = 40,
            cropWinW: Int = 40,
            maxHeight: Int = 2048,
            maxWidth: Int = 2048,
            minHeight: Int = 512,
            minWidth: Int = 512,
            cropShape: CropShape = CropShape.RECTANGLE,
            compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
            guidelines: Boolean = false,
            fixedAspectRatio: Boolean = false,
            allowRotation: Boolean = true,
            allowFlip: Boolean = true,
        ): app.hallow.android.scenes.profile.ImageCroppingDialog {
            return app.hallow.android.scenes.profile.ImageCroppingDialog().apply {
                arguments = bundleOf(
                    "arg_uri" to uri,
                    "arg_output_uri" to outputUri,
                    "arg_crop_win_h" to cropWinH,
                    "arg_crop_win_w" to cropWinW,
                    "arg_max_height" to maxHeight,
                    "arg_max_width" to maxWidth,
                    "arg_min_height" to minHeight,
                    "arg_min_width" to minWidth,
                    "arg_crop_shape" to cropShape.name,
                    "arg_compress_format" to compressFormat.name,
                    "arg_guidelines" to guidelines,
                    "arg_aspect_ratio" to fixedAspectRatio,
                    "arg_allow_rotation" to allowRotation,
                    "arg_allow_flip" to allowFlip,
                )
            }
        }
    }

    private val binding by lazyViewLifecycle(FragmentImageCroppingBinding::inflate)
    /**
     * A plain field, not part of the arguments, so a dialog recreated by the system has this no-op
     * callback until setOnCropComplete is called again.
     */
    private var onCropComplete: ((Uri, Bitmap?) -> Unit) = { _, _ -> }

    fun setOnCropComplete(callback: (Uri, Bitmap?) -> Unit) {
        onCropComplete = callback
    }

    /**
     * Loading stops for every result. On failure the dialog stays open, and neither the callback
     * nor an error message is triggered.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropResult) {
        binding.saveButton.stopLoading()

        if (result.isSuccessful) {
            // The non-null assertion relies on a successful result always carrying a content Uri;
            // if it were null, this would throw.
            onCropComplete(result.uriContent!!, result.bitmap)
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The local copy lets Kotlin smart-cast to non-null after the check below.
        val arguments = arguments

        if (arguments == null) {
            dismissAllowingStateLoss()

            return
        }

        // API 33 and later use the class-typed getParcelable. Older versions use the untyped call
        // with a safe cast, so a wrong type becomes null and leads to dismissal.
        val uri = if (isAtLeastTiramisu()) {
            arguments.getParcelable("arg_uri", Uri::class.java)
        } else {
            arguments.getParcelable<Parcelable>("arg_uri") as? Uri
        }
        val outputUri = if (isAtLeastTiramisu()) {
            arguments.getParcelable("arg_output_uri", Uri::class.java)
        } else {
            arguments.getParcelable<Parcelable>("arg_output_uri") as? Uri
        }

        if (uri == null || outputUri == null) {
            dismissAllowingStateLoss()

            return
        }

        val cropShapeName = arguments.getString("arg_crop_shape", CropShape.RECTANGLE.name)
        val cropWinH = arguments.getInt("arg_crop_win_h", 40)
        val cropWinW = arguments.getInt("arg_crop_win_w", 40)
        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Low-RAM devices fall back to a 1024 cap instead of 2048. This applies only when the max
        // keys are missing, because newInstance always writes them.
        val defaultMax = if (activityManager.isLowRamDevice) 1024 else 2048
        val maxWidth = arguments.getInt("arg_max_width", defaultMax)
        val maxHeight = arguments.getInt("arg_max_height", defaultMax)
        val minWidth = arguments.getInt("arg_min_width", 512)
        val minHeight = arguments.getInt("arg_min_height", 512)
        // The stored Boolean picks between only the ON and OFF guideline modes.
        val guidelines = if (arguments.getBoolean("arg_guidelines", false)) Guidelines.ON else Guidelines.OFF
        val compressFormatName = arguments.getString("arg_compress_format", Bitmap.CompressFormat.PNG.name)
        val fixedAspectRatio = arguments.getBoolean("arg_aspect_ratio", false)

        // cropWinW and cropWinH serve as both the aspect ratio and the minimum crop window. The
        // defaults of 40 and 40 give a 1:1 ratio when fixAspectRatio is true. The min result size
        // (512 by default) limits the cropped output.
        binding.cropImageView.setImageCropOptions(
            CropImageOptions(
                cropShape = CropShape.valueOf(cropShapeName),
                guidelines = guidelines,
                fixAspectRatio = fixedAspectRatio,
                aspectRatioX = cropWinW,
                aspectRatioY = cropWinH,
                minCropWindowWidth = cropWinW,
                minCropWindowHeight = cropWinH,
                minCropResultWidth = minWidth,
                minCropResultHeight = minHeight,
                allowRotation = arguments.getBoolean("arg_allow_rotation", true),
                allowFlipping = arguments.getBoolean("arg_allow_flip", true),
            )
        )

        binding.cropImageView.setImageUriAsync(uri)
        // Completion arrives asynchronously through this listener, after croppedImageAsync is
        // called from the save button.
        binding.cropImageView.setOnCropImageCompleteListener(this)

        binding.closeButton.setThrottledClickListener {
            dismissAllowingStateLoss()
        }

        binding.saveButton.setThrottledClickListener {
            binding.saveButton.startLoading()

            // The max values are passed as the requested output size, and the compressed image is
            // written to outputUri.
            binding.cropImageView.croppedImageAsync(
                saveCompressFormat = Bitmap.CompressFormat.valueOf(compressFormatName),
                reqWidth = maxWidth,
                reqHeight = maxHeight,
                customOutputUri = outputUri
            )
        }
    }
}
