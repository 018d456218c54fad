/*
 * Holds reply visibility, sending flag and text input; defaults are hidden, idle and an empty
 * field.
 */
package intentions

import androidx.compose.foundation.text.input.TextFieldState

data class ReplyToIntentionState(
    val isShowing: Boolean = false,
    val isSending: Boolean = false,
    val textFieldState: TextFieldState = TextFieldState()
)
