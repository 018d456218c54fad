package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R

@Composable
fun GenericErrorDialog(errorInfo: ErrorInfo, onDismissRequest: () -> Unit, modifier: Modifier = Modifier)
{
    // Confirm and dismiss both call onDismissRequest, so the OK button behaves exactly like
    // dismissing.
    alertDialog(
        confirmButtonText = stringResource(R.string.general_word_ok),
        onDismissRequest = onDismissRequest,
        confirmButtonAction = onDismissRequest,
        title = errorInfo.title,
        message = errorInfo.errorMessage,
        modifier = modifier
    )
}
