package textfields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.textfields.composables.ExtendedTextField

/** ui.textfields.composables.ExtendedTextField over several lines. */
@Composable
fun ExtendedMultilineTextField(
    state: TextFieldState,
    label: String? = null,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    error: String? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) = ExtendedTextField(
    state = state,
    modifier = modifier,
    label = label,
    maxLength = maxLength,
    error = error,
    enabled = enabled,
    keyboardOptions = keyboardOptions,
    lineLimits = TextFieldLineLimits.MultiLine(),
)
