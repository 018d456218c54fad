/*
 * Hosts the onboarding profile-picture step as a Compose screen inside a fragment. The Compose
 * step gets the view model's UI state and callbacks. A picked image first goes through an oval
 * crop dialog, and only the cropped file's uri is handed to the view model. The view model signals
 * back and next through event streams, which the fragment observes once its view exists. Each of
 * these signals records onboarding analytics through handlers wrapped by debounceAction.
 */
package app.hallow.android.scenes.onboard.pic

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.hallow.android.scenes.onboard.OnboardFragment
import app.hallow.android.scenes.profile.ImageCroppingDialog
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import base.BarVisibility
import com.canhub.cropper.CropImageView
import extensions.createImageFile
import extensions.observeEvents
import images.LocalImageLoader
import md.LocalAnalyticsTracker
import locals.LocalAppDependencies
import profilepic.ProfilePicStep
import app.hallow.profilepic.ProfilePicViewModel
import theme.ProvideHallowTheme as OnboardAppTheme

class ProfilePicFragment : OnboardFragment(0, BarVisibility.HIDDEN) {

    /**
     * Built with the fragment's viewModelFactory and scoped to this fragment, so the Compose
     * content and the event observers share one instance.
     */
    private val viewModel by viewModels<ProfilePicViewModel> { viewModelFactory }

    /**
     * Records next and exit analytics. The UI never calls it directly; only the view model's next
     * events reach it.
     */
    private val onNext = debounceAction(this) {
        onboardingAnalytics.trackNext(onboardingState.onboardingFlow, onboardingState.currentStep)
        onboardingAnalytics.trackExit(onboardingState)
    }
    private val onBack = debounceAction(this) {
        onboardingAnalytics.trackBack(onboardingState.onboardingFlow, onboardingState.currentStep)
        onboardingAnalytics.trackExit(onboardingState)
    }

    // Opens an oval cropper for the picked image and stores the cropped result's uri
    private val onImagePicked = debounceValue<Uri>(this) { uri ->
        val dialog = ImageCroppingDialog.newInstance(
            srcUri = uri,
            dstUri = Uri.fromFile(
                createImageFile(requireContext(), Bitmap.CompressFormat.JPEG)
            ),
            cropShape = CropImageView.CropShape.OVAL,
            imageCompressFormat = Bitmap.CompressFormat.JPEG,
            guidelines = false,
            rounded = true,
        )

        // This uri shadows the picked one and is the cropped output. A null result skips
        // setPhotoUri, so a failed or cancelled crop leaves the stored photo unchanged, and the
        // bitmap is ignored.
        dialog.setOnCropped { uri, bitmap ->
            uri?.toString()?.let(viewModel::setPhotoUri)
        }

        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(childFragmentManager)
    }

    override fun isOptionEnabled() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, so a recreated
            // fragment view builds fresh content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Makes the tracker, cast to dagger.Lazy, the image loader and the app
                // dependencies available to every composable below.
                CompositionLocalProvider(
                    LocalAnalyticsTracker provides (analyticsTracker as dagger.Lazy<AnalyticsTracker>),
                    LocalImageLoader provides imageLoader,
                    LocalAppDependencies provides appDependencies,
                ) {
                    OnboardAppTheme {
                        // onClickClose pops the back stack directly, so it records none of the
                        // back or exit analytics that onBack does.
                        ProfilePicStep(
                            uiState = viewModel.uiState(),
                            nextStepName = onboardingState.currentStep.name,
                            onImagePicked = onImagePicked,
                            onUserViewed = {
                                viewModel.trackStep(onboardingState.currentStep.name)
                            },
                            onDismissError = viewModel::onDismissError,
                            onSkip = viewModel::onSkip,
                            onClickClose = ::popBackStack,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingAnalytics.trackViewed(onboardingState.onboardingFlow, onboardingState.currentStep)
        // Observed with viewLifecycleOwner, so events stop reaching the handlers once the view is
        // destroyed.
        viewModel.backEvents().observeEvents(viewLifecycleOwner) { onBack() }
        viewModel.nextEvents().observeEvents(viewLifecycleOwner) { onNext() }
    }
}
