/*
 * Lays out a titled text input: a title, an optional description and a BasicTextField stacked in a
 * column that scrolls vertically and fades at its edges. The caller owns the TextFieldState, which
 * the field edits and the private decorator reads to decide whether the placeholder shows. Any
 * keyboard action from the field is passed on to onNext, and focus can be moved here from outside
 * through the focusRequester. The decorator places the inner field beside an optional trailing
 * icon, with optional supporting and error captions below it.
 */
package app.hallow.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import components.FadingEdgeSource
import components.fadingEdge
import theme.HallowTheme

/**
 * The default focusRequester is remembered, so the same instance survives recomposition; a caller
 * who needs to request focus here must pass its own.
 */
@Composable
fun TextFieldWithTitle(
    title: String,
    titleStyle: TextStyle,
    textFieldState: TextFieldState,
    inputStyle: TextStyle,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: String = "",
    description: String? = null,
    supportingText: String? = null,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences
    ),
    focusRequester: FocusRequester = remember { FocusRequester() },
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // fadingEdge is given the same scroll state that verticalScroll uses, so the 24 dp fade
        // and the scrolling both follow one position.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fadingEdge(24.dp, FadingEdgeSource.Scroll(scrollState))
                .verticalScroll(scrollState)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = HallowTheme.dimens.small),
                style = titleStyle
            )
            // A null description adds nothing, not even its spacer, while an empty string still
            // adds the spacer, an empty Text and its bottom padding.
            if (description != null) {
                Spacer(modifier = Modifier.height(HallowTheme.dimens.extraSmall))
                Text(
                    text = description,
                    modifier = Modifier.padding(bottom = HallowTheme.dimens.small),
                    color = HallowTheme.colors.textSecondary,
                    style = HallowTheme.typography.body
                )
            }
            // This gap between the heading block and the input is always added, whether or not a
            // description is shown.
            Spacer(modifier = Modifier.size(HallowTheme.dimens.medium))

            // onKeyboardAction does not check which IME action fired, so Next, Done or any other
            // action calls onNext; with enabled set to false the field cannot be edited but is
            // still drawn.
            BasicTextField(
                state = textFieldState,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                enabled = enabled,
                inputTransformation = inputTransformation,
                textStyle = inputStyle,
                keyboardOptions = keyboardOptions,
                onKeyboardAction = {
                    onNext()
                },
                cursorBrush = SolidColor(HallowTheme.colors.primary),
                outputTransformation = outputTransformation,
                decorator = Decoration(
                    supportingText = supportingText,
                    errorText = errorText,
                    trailingIcon = trailingIcon,
                    textFieldState = textFieldState,
                    placeholder = placeholder,
                    inputStyle = inputStyle
                )
            )
        }
    }
}

// Draws the placeholder under the inner text field while the field is empty.
private class Decoration(
    private val supportingText: String?,
    private val errorText: String?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val textFieldState: TextFieldState,
    private val placeholder: String,
    private val inputStyle: TextStyle
) :
    TextFieldDecorator {
    /**
     * Compose calls this with the inner field. weight(1f) on the Box gives the text all the row
     * width left after the trailing icon, so the icon keeps its own size at the end of the row.
     */
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Column(modifier = Modifier, content = {
            Row(verticalAlignment = Alignment.CenterVertically, content = {
                Box(modifier = Modifier.weight(1f), propagateMinConstraints = false) {
                    // Reads textFieldState.text during composition, so typing the first character
                    // or clearing the field recomposes and hides or shows the placeholder; a
                    // single space already counts as text.
                    if (textFieldState.text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = HallowTheme.colors.textPlaceholder,
                            style = inputStyle
                        )
                    }
                    // Emitted after the placeholder in the same Box, so the editable text is drawn
                    // on top of it at the same position.
                    innerTextField()
                }

                trailingIcon?.invoke()
            })
            if (supportingText != null) {
                // The supporting and error captions do not depend on each other: when both are
                // set, the supporting text comes first, and each caption has its own small gap
                // above it.
                Spacer(modifier = Modifier.height(HallowTheme.dimens.small))
                Text(
                    text = supportingText,
                    color = HallowTheme.colors.textTertiary,
                    style = HallowTheme.typography.caption
                )
            }
            // A validation message, when given, shows under the field in the error colour.
            if (errorText != null) {
                Spacer(modifier = Modifier.height(HallowTheme.dimens.small))
                Text(text = errorText, color = HallowTheme.colors.error, style = HallowTheme.typography.caption)
            }
        })
    }

}
