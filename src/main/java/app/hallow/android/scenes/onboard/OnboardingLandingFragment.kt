/*
 * Hosts the onboarding landing composable with the navigation bar hidden and turns its callbacks
 * into fragment actions. Picked images go through a wrapped picker into an oval JPEG cropper, and
 * the cropped file's uri is handed back through the params' confirmation callback. Notification
 * checks report true at once when notifications are already on; otherwise they request the runtime
 * permission and log the outcome. Deeplinks and completion both refresh the navigation activity's
 * tabs before navigating.
 */
package app.hallow.android.scenes.onboard

import adapters.createShareImageFile
import extensions.displayError
import app.hallow.android.extensions.getNavigationActivity
import adapters.isNotificationsEnabled
import app.hallow.android.extensions.handleDeeplink
import adapters.safePopBackStack
import adapters.resetScene
import adapters.setSceneLightTheme
import adapters.trackEventWithValues
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.profile.ImageCroppingDialog
import app.hallow.android.utilities.debounceValue
import app.hallow.profilepic.ImageCropperParams
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import com.canhub.cropper.CropImageView
import javax.inject.Inject
import onboarding.OnboardingLandingScreen
import app.hallow.android.utilities.AnalyticsTracker

class OnboardingLandingFragment :
    BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    @Inject
    lateinit var eventLogger: AnalyticsTracker

    @Inject
    lateinit var repository: SessionStore

    override val shouldShowMenuBar: Boolean = true

    /**
     * The screen receives this debounceValue wrapper rather than openImageCropper itself, and each
     * value it passes on opens one cropper.
     */
    private val imagePicker = debounceValue<ImageCropperParams> { params ->
        openImageCropper(params)
    }

    @Composable
    override fun Compose() {
        OnboardingLandingScreen(
            imagePicker,
            displayError = this::displayError,
            setStatusBarVisibility = { onNotificationPrimerResult(it) },
            runDeeplink = { onDeeplinkRequested(it) },
            onComplete = { onSkipClicked() },
            checkNotificationPermission = { requestNotificationPermission(it) },
        )
    }

    private fun onImageCropped(params: ImageCropperParams, uri: Uri?, bitmap: Bitmap?) {
        // Only the uri matters; a null uri means the confirmation callback is never called, so the
        // screen gets no path for that crop.
        uri?.apply { params.confirmationCallback(toString()) }
    }

    private fun onNotificationPrimerResult(granted: Boolean) {
        if (granted) {
            resetScene()
        } else {
            setSceneLightTheme()
        }
    }

    private fun onDeeplinkRequested(deeplink: Deeplink) {
        // getNavigationActivity can be null, and then only the deeplink is handled, without a tab
        // refresh; onSkipClicked follows the same order before popping the back stack.
        getNavigationActivity()?.refreshTabsIfChanged()
        handleDeeplink(deeplink)
    }

    private fun onSkipClicked() {
        getNavigationActivity()?.refreshTabsIfChanged()
        findNavController().safePopBackStack()
    }

    private fun requestNotificationPermission(permissionRequested: (Boolean) -> Unit) {
        val context = requireContext()
        // When notifications are already enabled, the callback gets true with no prompt and no
        // analytics event.
        if (context.isNotificationsEnabled()) {
            permissionRequested(true)
        } else {
            requestPermission(Manifest.permission.POST_NOTIFICATIONS) { onPermissionResult(permissionRequested, it) }
        }
    }

    private fun onPermissionResult(callback: (Boolean) -> Unit, granted: Boolean) {
        // Logged for every answer to the system prompt, granted or not, before the screen's
        // callback is told the result.
        trackEventWithValues(
            "Permission Updated",
            "permission_type" to "notifications",
            "screen_name" to "onboarding",
            "granted" to granted
        )
        callback(granted)
    }

    private fun openImageCropper(params: ImageCropperParams) {
        val uri = params.uri
        // The crop source is the picked uri, and the output goes to a new JPEG file from
        // createShareImageFile. The compress format matches that file, the crop is oval, rotation
        // is off and flipping is allowed.
        ImageCroppingDialog.newInstance(
            uri,
            Uri.fromFile(requireContext().createShareImageFile(Bitmap.CompressFormat.JPEG)),
            cropShape = CropImageView.CropShape.OVAL,
            compressFormat = Bitmap.CompressFormat.JPEG,
            allowRotation = false,
            allowFlip = true,
        )
            .apply { setOnCropComplete { uri, bitmap -> onImageCropped(params, uri, bitmap) } }
            .show(childFragmentManager)
    }
}
