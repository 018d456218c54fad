/*
 * Builds a text field over a TextFieldState that the caller owns. A full-width column holds an
 * optional label, a BasicTextField whose decorator draws a placeholder, and an optional error
 * line. Because the text lives in the state, the caller reads and edits it directly. The field
 * only seeds the text once from initialText and limits its length through an input transformation.
 */
package ui.textfields.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import notifications.UsernameValidator
import theme.HallowTheme

/**
 * A text field on a [TextFieldState] with an optional label above it, a placeholder while empty
 * and an error line below it (the given [error], else the [validationResult]'s message).
 */
@Composable
fun ExtendedTextField(
    state: TextFieldState,
    placeholder: String? = null,
    modifier: Modifier = Modifier,
    label: String? = null,
    initialText: String? = null,
    maxLength: Int? = null,
    error: String? = null,
    validationResult: UsernameValidator.Result? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: () -> Unit = {},
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.SingleLine,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The initial text is put in once, when the field first shows.
    LaunchedEffect(Unit) {
        // Setting the text this way also moves the cursor to the end. A null initialText leaves
        // whatever the state already holds.
        if (initialText != null) state.setTextAndPlaceCursorAtEnd(initialText)
    }
    // An explicit error wins. With error "Too short", only that text shows, whatever the
    // validation result says. With error null, the result's text is used, and with no result
    // nothing shows.
    val errorText = error ?: validationResult?.getErrorText()
    Column(modifier = modifier.fillMaxWidth()) {
        if (label != null) {
            Text(text = label, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.body)
        }
        // With a null maxLength there is no input transformation and no limit. With 20, any edit
        // that would take the text past 20 characters is not kept.
        BasicTextField(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            inputTransformation = maxLength?.let { InputTransformation.maxLength(it) },
            textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = { onKeyboardAction() },
            lineLimits = lineLimits,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(HallowTheme.colors.primary),
            decorator = { innerTextField ->
                Box {
                    // The placeholder is drawn in the same Box, under the inner field, and only
                    // while the text is empty, so it goes away with the first character.
                    if (state.text.isEmpty() && placeholder != null) {
                        Text(text = placeholder, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.body)
                    }
                    innerTextField()
                }
            },
        )
        // The error line is added only when there is error text, so a valid field takes no extra
        // height.
        if (errorText != null) {
            Text(text = errorText, color = HallowTheme.colors.error, style = HallowTheme.typography.body)
        }
    }
}
