/*
 * Shows an error's title and message in an alert dialog with a single OK button.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R

@Composable
fun GenericErrorDialog(
    errorInfo: ErrorInfo,
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
    // The dismiss action under the name most screens pass.
    onDismiss: () -> Unit = onDismissRequest,
)
{
    // Only onDismiss is read here, and it defaults to onDismissRequest, so either name works; OK
    // and dismissing both run it.
    alertDialog(
        confirmButtonText = stringResource(R.string.general_word_ok),
        onDismissRequest = onDismiss,
        confirmButtonAction = onDismiss,
        title = errorInfo.title,
        message = errorInfo.errorMessage,
        modifier = modifier
    )
}
