/*
 * Shows a modal confirmation dialog with a centered title, a styled message and two stacked
 * full-width buttons for confirming and cancelling. The public function wraps the private content
 * composable in a Compose Dialog and passes through the dismissal callback and window properties.
 * The content lays everything out in one themed column. Dismissing the dialog calls
 * onDismissRequest, which is separate from onCancelButtonClick, so callers must handle both.
 * Neither button closes the dialog itself: it stays on screen for as long as the caller keeps
 * composing it.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import norvitra.NeutralFullButton
import theme.HallowTheme

@Composable
fun HallowConfirmationDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: AnnotatedString,
    confirmButtonText: String,
    cancelButtonText: String,
    onConfirmButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    properties: DialogProperties = DialogProperties()
) {
    // Under the default DialogProperties, a back press or a tap outside the window calls
    // onDismissRequest, not the cancel callback.
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        DialogContent(
            title = title,
            message = message,
            confirmButtonText = confirmButtonText,
            cancelButtonText = cancelButtonText,
            onConfirmButtonClick = onConfirmButtonClick,
            onCancelButtonClick = onCancelButtonClick,
        )
    }
}

@Composable
private fun DialogContent(
    title: String,
    message: AnnotatedString,
    confirmButtonText: String,
    cancelButtonText: String,
    onConfirmButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the theme padding sits inside the shaped,
    // colored area instead of around it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(HallowTheme.colors.dialogBackground(), HallowTheme.shapes.dialog())
            .padding(HallowTheme.dimens.dialogPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title takes a plain String, while the message below takes an AnnotatedString so
        // callers can style parts of it with spans.
        Text(
            text = title,
            color = HallowTheme.colors.textPrimary(),
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.dialogTitle()
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.textSpacing()))
        Text(
            text = message,
            color = HallowTheme.colors.textPrimary(),
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.dialogMessage()
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.textSpacing()))

        // Confirm is placed above cancel, and both use the same neutral button, so neither choice
        // is visually emphasized.
        NeutralFullButton(
            text = confirmButtonText,
            onClick = onConfirmButtonClick
        )
        // The gap between the two buttons uses buttonSpacing rather than the textSpacing used
        // between the text blocks.
        Spacer(modifier = Modifier.height(HallowTheme.dimens.buttonSpacing()))
        NeutralFullButton(
            text = cancelButtonText,
            onClick = onCancelButtonClick
        )
    }
}
