/*
 * Hosts the long onboarding flow as a Compose screen and gives it the platform actions it cannot
 * perform itself: sign-in, image cropping, the notification prompt, status bar toggling,
 * deeplinks, support chat and leaving the flow. Compose hands LongOnboardingScreen a fixed set of
 * callbacks by position, and each one routes back into a private method here. The sign-in and
 * cropping entries are wrapped with throttleValue before they are passed on. onCreate may pop the
 * fragment before anything is composed when the navigation arguments carry no steps.
 */
package app.hallow.android.scenes.onboard.longboarding

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.profile.ImageCroppingDialog
import app.hallow.android.utilities.throttleValue
import onboarding2.LongOnboardingFragmentArgs
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.navigation.NavigationBarVisibility as BarVisibility
import app.navigation.BaseComposeFragment
import com.canhub.cropper.CropImageView
import adapters.isNotificationsEnabled
import extensions.createImageFile
import extensions.displayError
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.getNavigationActivity
import extensions.openLink
import adapters.safePopBackStack
import extensions.signInWithApple
import extensions.signInWithGoogle
import adapters.trackEvent
import adapters.trackEventWithValues
import dagger.Lazy as InstanceProvider
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.hallow.profilepic.ImageCropperParams

class LongOnboardingFragment : BaseComposeFragment(BarVisibility.HIDDEN) {
    private val onboardingViewModel: OnboardingViewModel by viewModels()

    /**
     * Navigation arguments for this destination; onCreate reads the onboarding steps from them.
     */
    private val configViewModel: LongOnboardingFragmentArgs by navArgs()

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var intercom: InstanceProvider<Intercom>

    private val googleSignInCallback = throttleValue(this) { finishedCallback: (AuthResponse?) -> Unit ->
        startGoogleSignIn(finishedCallback)
    }

    private val appleSignInCallback = throttleValue(this) { finishedCallback: (AuthResponse?) -> Unit ->
        startAppleSignIn(finishedCallback)
    }

    private val imageCropCallback = throttleValue(this) { params: ImageCropperParams ->
        launchImageCropper(params)
    }

    override val shouldShowMenuBar: Boolean
        get() = true

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        // Any route other than ONBOARDING is accepted, so an onboarding deeplink is not handled
        // while this flow is showing.
        return deeplink.route != Route.ONBOARDING
    }

    @Composable
    override fun Compose() {
        // Arguments are passed by position, so their order must match LongOnboardingScreen's
        // parameters; two lambdas of the same type could be swapped and still compile. A deeplink
        // string that Route.find cannot resolve is dropped silently.
        LongOnboardingScreen(
            imageCropCallback,
            this::displayError,
            { shouldProceed -> handleNotificationPermission(shouldProceed) },
            { deeplink -> Route.find(deeplink)?.let { openDeeplink(it) } },
            { exitOnboarding() },
            this::openLink,
            appleSignInCallback,
            googleSignInCallback,
            { showIntercom() },
            this::popBackStack,
            { permissionRequested -> requestNotificationPermission(permissionRequested) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Leave right away when there are no onboarding steps to show
        val steps = configViewModel.onboardingStepsResponse.onboardingSteps.firstOrNull()

        // Only the first entry of onboardingSteps is checked; if it is missing or empty, tabs are
        // refreshed and the fragment pops itself, and super.onCreate still runs afterwards.
        if (steps.isNullOrEmpty()) {
            getNavigationActivity()?.refreshTabsIfChanged()
            findNavController().safePopBackStack()
        }

        super.onCreate(savedInstanceState)
    }

    private fun requestNotificationPermission(permissionRequested: (Boolean) -> Unit) {
        // When notifications are already enabled, the callback gets true at once and no
        // "Permission Updated" event is recorded.
        if (requireContext().isNotificationsEnabled()) {
            permissionRequested(true)
            return
        }

        requestPermission(
            Manifest.permission.POST_NOTIFICATIONS
        ) { granted: Boolean -> trackNotificationPermission(granted, permissionRequested) }
    }

    private fun trackNotificationPermission(
        granted: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Each answer to the system prompt is tracked before it is passed to the caller.
        trackEventWithValues(
            "Permission Updated",
            "permission_type" to "notifications",
            "screen_name" to "onboarding",
            "granted" to granted
        )

        callback(granted)
    }

    private fun startAppleSignIn(finishedCallback: (AuthResponse?) -> Unit) {
        trackEvent("Apple Button Tapped")
        // The launch runs in the view lifecycle scope, so it is tied to the fragment's view rather
        // than to the fragment itself.
        viewLifecycleOwner.lifecycleScope.launch {
            appleSignInCoroutine(finishedCallback)
        }
    }

    private fun startGoogleSignIn(finishedCallback: (AuthResponse?) -> Unit) {
        trackEvent("Google Button Tapped")
        viewLifecycleOwner.lifecycleScope.launch {
            googleSignInCoroutine(finishedCallback)
        }
    }

    private fun appleSignInCoroutine(finishedCallback: (AuthResponse?) -> Unit) {
        // Without an attached activity this returns and finishedCallback is never called. On
        // failure the callback gets null. The first and last names come from
        // onboardingViewModel.userDetails and are null when there are no details.
        val activity = activity ?: return

        activity.signInWithApple(
            { response -> finishedCallback(response) },
            { finishedCallback(null) },
            true,
            onboardingViewModel.userDetails?.name,
            onboardingViewModel.userDetails?.lastName
        )
    }

    private fun googleSignInCoroutine(finishedCallback: (AuthResponse?) -> Unit) {
        // Mirrors the Apple path: there is no callback without an activity, and failure reports
        // null.
        val activity = activity ?: return

        activity.signInWithGoogle(
            { response -> finishedCallback(response) },
            { finishedCallback(null) },
            true,
            onboardingViewModel.userDetails?.name,
            onboardingViewModel.userDetails?.lastName
        )
    }

    private fun launchImageCropper(params: ImageCropperParams) {
        val sourceUri = params.uri
        val format = Bitmap.CompressFormat.JPEG
        // Each crop writes to a newly created JPEG file, in the same format the dialog is told to
        // compress to.
        val cropUri = Uri.fromFile(
            requireContext().createImageFile(format)
        )

        ImageCroppingDialog.newInstance(
            sourceUri,
            cropUri,
            cropShape = CropImageView.CropShape.OVAL,
            compressFormat = format,
        ).apply {
            // The dialog is shown on childFragmentManager, and its result comes back through
            // onImageCropped.
            setOnCropComplete { uri: Uri?, bitmap: Bitmap? -> onImageCropped(params, uri, bitmap) }
        }.show(childFragmentManager)
    }

    private fun onImageCropped(
        params: ImageCropperParams,
        uri: Uri?,
        bitmap: Bitmap?
    ) {
        // Only the cropped file's URI is forwarded, as a string, and the bitmap is ignored. A null
        // URI ends the crop with no callback.
        if (uri != null) {
            params.confirmationCallback(uri.toString())
        }
    }

    private fun handleNotificationPermission(shouldProceed: Boolean) {
        // true shows the status bar, false hides it.
        val window = requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).run {
            if (shouldProceed) show(WindowInsetsCompat.Type.statusBars()) else hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    private fun openDeeplink(deeplink: Deeplink) {
        val nav = getNavigationActivity()

        // Tabs are refreshed before the deeplink is handled, just as exitOnboarding refreshes them
        // before popping.
        nav?.refreshTabsIfChanged()
        handleDeeplink(deeplink)
    }

    private fun exitOnboarding() {
        val nav = getNavigationActivity()

        nav?.refreshTabsIfChanged()
        findNavController().safePopBackStack()
    }

    private fun showIntercom() {
        // The soft keyboard is hidden first, then the lazy Intercom instance is resolved and
        // presented.
        hideSoftKeyboard()
        intercom.get().present()
    }
}
