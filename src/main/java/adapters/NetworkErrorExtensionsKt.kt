package adapters

import android.content.Context
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Helper extension to invoke the given [callback] with the receiver throwable if
 * the throwable is not a network error.
 *
 * @param callback the callback to invoke when this exception is not a related to a network
 */
inline fun Throwable.invokeIfNotNetworkError(callback: (Throwable) -> Unit) {
    // SocketTimeoutException is itself an IOException, so any IOException, timeouts included,
    // suppresses the callback.
    if (this !is SocketTimeoutException && this !is IOException) callback(this)
}

/**
 * Shows an error dialog for this [Throwable]. Server errors, identified by being the
 * specific [NetworkPromise.ApiException] returned by API promises, show their own message.
 *
 * @param context the context which the error dialog will be displayed in
 * @param tryAgainCallback the callback called when the "Try again" button is pressed in the dialog
 */
fun Throwable.showNetworkErrorDialog(context: Context, tryAgainCallback: () -> Unit = {}) {
    // Only ApiException shows its own message under the general error title; every other throwable
    // gets the network title and the unknown-error text.
    val title = if (this is NetworkPromise.ApiException) R.string.general_word_error
    else R.string.dialog_generic_network_error_title

    val description = if (this is NetworkPromise.ApiException) message
    else context.getString(R.string.general_phrase_unknown_error)

    // The third string labels the dialog button, and pressing it runs tryAgainCallback, which does
    // nothing by default.
    context.showTextDialogWithOk(
        context.getString(title),
        description,
        context.getString(R.string.network_error_try_again),
        { tryAgainCallback() }
    )
}
