package app.hallow.android.ui

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle

/** TextFieldWithTitle under the name and parameter names the welcome-message editor calls it by. */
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
) = TextFieldWithTitle(
    title = label,
    titleStyle = labelStyle,
    textFieldState = state,
    inputStyle = textStyle,
    onNext = onKeyboardAction,
    modifier = modifier,
    enabled = enabled,
    focusRequester = focusRequester,
    inputTransformation = inputTransformation,
)
