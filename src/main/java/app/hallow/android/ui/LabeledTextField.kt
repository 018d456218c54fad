package app.hallow.android.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A text field with its label above it, editing the given state; onKeyboardAction runs on the
 * keyboard's action key.
 */
@Composable
fun LabeledTextField(
    label: String,
    labelStyle: TextStyle,
    state: TextFieldState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    inputTransformation: InputTransformation? = null,
    onKeyboardAction: () -> Unit = {},
    focusRequester: FocusRequester = FocusRequester(),
) {
    Column(modifier = modifier) {
        Text(text = label, style = labelStyle)
        Spacer(Modifier.height(8.dp))
        BasicTextField(
            state = state,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            enabled = enabled,
            textStyle = textStyle,
            inputTransformation = inputTransformation,
            onKeyboardAction = KeyboardActionHandler { onKeyboardAction() },
        )
    }
}
