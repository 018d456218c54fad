package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * alertDialogWithConfirm (HallowAlertDialog.kt) in the words of the screens that call it
 * HallowAlertDialog: confirmText/onConfirm for the confirm button, dismissText or cancelText with
 * onDismiss or onDismissPrimaryAction for the dismiss button, icon as the body.
 */
@Composable
fun HallowAlertDialog(
    title: String, confirmText: String, onConfirm: () -> Unit, modifier: Modifier = Modifier,
    dismissText: String? = null, cancelText: String? = dismissText, onDismiss: (() -> Unit)? = null,
    onDismissPrimaryAction: (() -> Unit)? = onDismiss, onDismissRequest: () -> Unit = onDismissPrimaryAction ?: {},
    icon: @Composable (() -> Unit)? = null,
) = alertDialogWithConfirm(confirmText, onConfirm, title, onDismissRequest, modifier, cancelText, onDismissPrimaryAction, icon)

/**
 * alertDialog (HallowAlertDialog.kt) in the words of the screens that call it ConfirmationDialog:
 * confirmText or confirmButtonText with onConfirm, dismissText or cancelButtonText with onDismiss
 * or onCancel.
 */
@Composable
fun ConfirmationDialog(
    title: String, message: String?, onConfirm: () -> Unit, onDismissRequest: () -> Unit, modifier: Modifier = Modifier,
    confirmText: String = "", confirmButtonText: String = confirmText, dismissText: String? = null,
    cancelButtonText: String? = dismissText, onDismiss: (() -> Unit)? = null, onCancel: (() -> Unit)? = onDismiss,
) = alertDialog(confirmButtonText, onConfirm, title, onDismissRequest, modifier, cancelButtonText, onCancel, message)
