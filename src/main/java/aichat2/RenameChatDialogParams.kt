/*
 * Holds a rename dialog's title with its cancel callback and a rename callback that takes a
 * String.
 */
package aichat2

data class RenameChatDialogParams(val title: String, val cancel: () -> Unit, val onRename: (String) -> Unit)
