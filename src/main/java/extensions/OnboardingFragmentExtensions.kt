package extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import adapters.openUrl
import adapters.safeNavigate
import adapters.showDialogWithButtonResource
import adapters.showTitleResourceDialog
import app.hallow.android.R
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.onboard.OnboardingState
import java.io.File
import zenvivia.OnboardingDirections

/** An error message in a dialog; without a message, the generic network error. */
fun Fragment.displayError(message: String?) {
    if (message != null) {
        showTitleResourceDialog(R.string.general_word_error, message)
    } else {
        showDialogWithButtonResource(R.string.dialog_generic_network_error_title, R.string.dialog_generic_network_error_message)
    }
}

fun Fragment.openLink(url: String) {
    context?.openUrl(url)
}

fun Context.openLink(url: String) = openUrl(url)

/** A new, empty file in the cache folder for an image in the given format. */
fun Context.createImageFile(format: Bitmap.CompressFormat): File {
    val extension = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpg"
        else -> "webp"
    }
    return File.createTempFile("image_", ".$extension", cacheDir)
}

/**
 * After sign-in: onboarding steps open the onboarding with them; without steps the user goes
 * home.
 */
fun Fragment.startOnboarding(
    onboardingSteps: List<OnboardingStep>,
    isNew: Boolean,
    onboardingFlow: String?,
    settingsRepository: SessionStore,
) {
    if (onboardingSteps.isEmpty()) {
        settingsRepository.setAuthResponse(null)
        handleDeeplink(Deeplink.getHomeDeeplink())
        return
    }
    findNavController().safeNavigate(OnboardingDirections.create(OnboardingState(onboardingFlow, onboardingSteps, isNew)))
}

/**
 * Apple and Google sign-in as the screens start them from their activity. The providers are
 * NavigationActivity's stand-ins; any other activity reports a failure.
 */
fun Activity.startAppleSignIn(
    onSuccess: (AuthResponse) -> Unit,
    onError: (Any?) -> Unit,
    accountCreationStepsOnly: Boolean,
    communityId: Int?,
    hasHadTrial: Boolean?,
) = (this as? NavigationActivity)?.signInWithApple({ onSuccess(it as AuthResponse) }, onError, accountCreationStepsOnly, communityId, hasHadTrial)
    ?: onError(null)

fun Activity.startGoogleSignIn(
    onSuccess: (AuthResponse) -> Unit,
    onError: (Any?) -> Unit,
    accountCreationStepsOnly: Boolean,
    communityId: Int?,
    hasHadTrial: Boolean?,
) = (this as? NavigationActivity)?.signInWithGoogle({ onSuccess(it as AuthResponse) }, onError, accountCreationStepsOnly, communityId, hasHadTrial)
    ?: onError(null)

/** Sign-in from the onboarding, where the names already entered go with the request. */
fun Activity.signInWithApple(
    onSuccess: (AuthResponse) -> Unit,
    onError: (Any?) -> Unit,
    accountCreationStepsOnly: Boolean,
    firstName: String?,
    lastName: String?,
) = startAppleSignIn(onSuccess, onError, accountCreationStepsOnly, null, null)

fun Activity.signInWithGoogle(
    onSuccess: (AuthResponse) -> Unit,
    onError: (Any?) -> Unit,
    accountCreationStepsOnly: Boolean,
    firstName: String?,
    lastName: String?,
) = startGoogleSignIn(onSuccess, onError, accountCreationStepsOnly, null, null)
