/*
 * Holds an error's raw text or string resource id and resolves a localized title and message from
 * them during composition.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise

data class ErrorInfo internal constructor(val text: String? = null, val textResId: Int? = null) {

  /**
   * Only an ApiException's message is kept; any other throwable leaves both fields null, which
   * selects the generic network-error title.
   */
  constructor(throwable: Throwable) : this((throwable as? NetworkPromise.ApiException)?.message)

  val title: String
    @Composable
    get() = stringResource(
      if (text == null && textResId == null) R.string.dialog_generic_network_error_title
      else R.string.general_word_error,
    )

  /**
   * The resource id wins over text; with neither, the unknown-error string is shown.
   */
  val errorMessage: String
    @Composable
    get() = textResId?.let { stringResource(it) } ?: text ?: stringResource(R.string.general_phrase_unknown_error)

}
