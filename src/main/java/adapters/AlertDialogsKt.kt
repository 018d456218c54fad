/*
 * Fragment extension functions that show alert dialogs and toasts, and that run an action only
 * when the device is online. Most of them turn string resources into text and pass it down a
 * chain: showDialogWithButtonResource resolves the message for showTitleResourceDialog, which
 * resolves the title for showTextDialog, which hands off to the context. Helpers called through
 * context?. do nothing when the fragment has no context. showConfirmDialog instead builds its
 * MaterialDialog with requireContext.
 */
package adapters

import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.utilities.ConnectivityChecker
import com.afollestad.materialdialogs.MaterialDialog

fun Fragment.showConfirmDialog(
    @StringRes titleRes: Int,
    message: SpannableStringBuilder,
    @StringRes buttonRes: Int = R.string.general_word_ok,
    callback: (() -> Unit)? = null,
) {
    // requireContext throws IllegalStateException if the fragment is not attached, while the
    // context?. helpers below silently skip.
    val dialog = MaterialDialog(requireContext())
    dialog.title(titleRes)
    // The resource id is null, so the spannable text is used as the message and its spans are
    // kept.
    dialog.message(null, message)
    dialog.negativeButton(R.string.general_word_cancel)
    // Only the positive button runs callback; the cancel button has no handler.
    dialog.positiveButton(buttonRes) { callback?.invoke() }
    dialog.show()
}

fun Fragment.showConfirmDialogFromResource(
    @StringRes titleRes: Int,
    callback: (() -> Unit)?,
) {
    // The title resource becomes the message text, and the dialog title is fixed to
    // button_confirm_action by showConfirmDialogWithMessage.
    showConfirmDialogWithMessage(SpannableStringBuilder(getString(titleRes)), callback)
}

fun Fragment.showConfirmDialogWithMessage(
    message: SpannableStringBuilder,
    callback: (() -> Unit)?,
) = showConfirmDialog(R.string.button_confirm_action, message, callback = callback)

fun Fragment.showDialogWithButtonResource(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    button: String = getString(R.string.general_word_ok),
    callback: (() -> Unit)? = null,
) = showTitleResourceDialog(titleRes, getString(messageRes), button, callback)

fun Fragment.showMessageDialogWithButton(
    @StringRes titleRes: Int,
    message: SpannableStringBuilder,
    button: String = getString(R.string.general_word_ok),
    callback: (() -> Unit)? = null,
) {
    context?.showRichDialogWithOk(SpannableStringBuilder(getString(titleRes)), message, button, callback = callback)
}

fun Fragment.showTitleResourceDialog(
    @StringRes titleRes: Int,
    message: String?,
    button: String = getString(R.string.general_word_ok),
    callback: (() -> Unit)? = null,
) = showTextDialog(getString(titleRes), message, button, callback)

fun Fragment.showTextDialog(
    title: String?,
    message: String?,
    button: String? = context?.getString(R.string.general_word_ok),
    callback: (() -> Unit)? = null,
) {
    context?.showTextDialogWithOk(title, message, button, callback = callback)
}

fun Fragment.showTwoButtonDialog(
    title: String,
    message: String,
    positiveButton: String,
    negativeButton: String,
    positiveCallback: (() -> Unit)?,
    negativeCallback: (() -> Unit)?,
) {
    context?.showRichConfirmDialog(
        SpannableStringBuilder(title),
        SpannableStringBuilder(message),
        positiveButton = positiveButton,
        negativeButton = negativeButton,
        positiveCallback = positiveCallback,
        negativeCallback = negativeCallback
    )
}

/**
 * An ApiException shows its own message under the generic error title. Any other throwable is
 * logged and replaced with the generic network error title and message.
 */
fun Fragment.showErrorDialog(error: Throwable) {
    if (error is NetworkPromise.ApiException) {
        showTitleResourceDialog(R.string.general_word_error, error.message)
    } else {
        logDebugWithTag("displayError", error.toString())
        showDialogWithButtonResource(R.string.dialog_generic_network_error_title, R.string.dialog_generic_network_error_message)
    }
}

fun Fragment.showToast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_LONG) =
    context?.showToast(messageRes, duration)

fun Fragment.showToastText(text: String?, duration: Int) =
    context?.showToastText(text, duration)

/**
 * Runs listener only when isOnline is true. When offline, the flags pick the feedback: with
 * showDialogOnFailure false and showToastOnFailure true, a short toast appears; with both false,
 * nothing appears. Default texts are resolved at call time and are null when the fragment has no
 * context.
 */
fun Fragment.runIfNetworkAvailable(
    networkStateManager: ConnectivityChecker,
    showDialogOnFailure: Boolean = false,
    dialogTitle: String? = context?.getString(R.string.general_phrase_no_internet_connection),
    dialogMessage: String? = null,
    showToastOnFailure: Boolean = false,
    toastText: String? = context?.getString(R.string.general_phrase_no_internet_connection),
    listener: () -> Unit,
) {
    if (networkStateManager.isOnline) {
        listener()
        return
    }

    // Offline: a dialog takes precedence over a toast
    if (showDialogOnFailure) {
        // The dialog uses the default OK button and has no callback.
        showTextDialog(dialogTitle, dialogMessage)
        return
    }

    if (showToastOnFailure) {
        showToastText(toastText, Toast.LENGTH_SHORT)
    }

}
