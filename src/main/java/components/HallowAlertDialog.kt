/*
 * Builds themed Material alert dialogs. alertDialog turns an optional message string into body
 * content and hands everything to alertDialogWithConfirm. That function builds the confirm button
 * and the optional dismiss button, then calls Material AlertDialog. alertDialogWithButtons instead
 * takes a button row from the caller. Each path uses the HallowTheme dialog shape and background
 * color, and private helpers draw the text and buttons with theme colors and type styles.
 */
package components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import norvitra.TransparentPrimarySmallButton as transparentPrimarySmallButton
import theme.HallowTheme

@Composable
fun alertDialogWithButtons(
    title: String,
    onDismissRequest: () -> Unit,
    buttons: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
) {
    // The optional icon fills the Material text slot, so a null icon leaves only the title and the
    // caller's buttons. The title goes through messageText rather than titleText.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = buttons,
        modifier = modifier,
        text = icon,
        title = {
            messageText(title)
        },
        shape = HallowTheme.shapes.dialog(),
        backgroundColor = HallowTheme.colors.dialogBackground(),
    )
}

@Composable
fun alertDialogWithConfirm(
    confirmButtonText: String,
    confirmButtonAction: () -> Unit,
    title: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    dismissButtonText: String? = null,
    dismissButtonAction: (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // The dismiss button is only shown when both its text and its action are given.
    val dismissButton: (@Composable () -> Unit)? = if (dismissButtonText != null && dismissButtonAction != null) {
        { optionalButton(dismissButtonText, dismissButtonAction) }
    } else {
        null
    }
    // A null dismissButton leaves only the confirm button. A null content means the dialog has no
    // text area at all.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { confirmButton(confirmButtonText, confirmButtonAction) },
        modifier = modifier,
        dismissButton = dismissButton,
        title = { titleText(title) },
        text = content,
        shape = HallowTheme.shapes.dialog(),
        backgroundColor = HallowTheme.colors.dialogBackground(),
    )
}

@Composable
fun alertDialog(
    confirmButtonText: String,
    confirmButtonAction: () -> Unit,
    title: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    dismissButtonText: String? = null,
    dismissButtonAction: (() -> Unit)? = null,
    message: String? = null,
) {
    // A null message gives null content, so no empty Text is laid out. For example, message
    // "Saved" becomes a lambda that draws bodyText("Saved").
    val content: (@Composable () -> Unit)? = message?.let { { bodyText(it) } }
    alertDialogWithConfirm(
        confirmButtonText = confirmButtonText,
        confirmButtonAction = confirmButtonAction,
        title = title,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        dismissButtonText = dismissButtonText,
        dismissButtonAction = dismissButtonAction,
        content = content,
    )
}

/**
 * Draws the dismiss action with the same button composable and arguments as confirmButton, so both
 * actions look the same.
 */
@Composable
private fun optionalButton(text: String, onClick: () -> Unit) {
    transparentPrimarySmallButton(
        text = text,
        onClick = onClick,
    )
}

@Composable
private fun confirmButton(text: String, onClick: () -> Unit) {
    transparentPrimarySmallButton(
        text = text,
        onClick = onClick,
    )
}

/**
 * Uses the same color and dialogTitle style as messageText.
 */
@Composable
private fun titleText(text: String) {
    Text(
        text = text,
        color = HallowTheme.colors.dialogText(),
        style = HallowTheme.type.dialogTitle(),
    )
}

@Composable
private fun messageText(text: String) {
    Text(
        text = text,
        color = HallowTheme.colors.dialogText(),
        style = HallowTheme.type.dialogTitle(),
    )
}

/**
 * Draws the message with the dialogBody style, unlike the two title helpers.
 */
@Composable
private fun bodyText(text: String) {
    Text(
        text = text,
        color = HallowTheme.colors.dialogText(),
        style = HallowTheme.type.dialogBody(),
    )
}
