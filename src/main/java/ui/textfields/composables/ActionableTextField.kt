/*
 * A chat-style input row: a multi-line text field with a hint, and a trailing send button that
 * fades and scales in once the text has non-blank content, or always when asked to, and turns into
 * a spinner while loading. ActionableTextField holds the shared behaviour: focus tracking that
 * fires onClick, a row-wide click that requests focus and shows the keyboard, and interception of
 * backspace on an empty field. Callers supply only the decoration around the inner field.
 * BorderedActionableTextField draws a 2dp outline, while ActionableTextFieldWithBackground fills a
 * rounded background, stacks optional content above the field in a scrolling column and scrolls
 * the field into view once the soft keyboard appears.
 */
package ui.textfields.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.HallowIcons
import kotlinx.coroutines.delay
import norvitra.HallowIconButton
import norvitra.IconButtonSize
import theme.HallowTheme

/**
 * The decorationBox lambda receives a composable that draws the hint and the inner field together,
 * so a decorator places both by calling it once. The default interactionSource is remembered per
 * call site, and a caller that passes its own source sees the same focus state as the field.
 */
@Composable
fun ActionableTextField(
    state: TextFieldState,
    onAction: () -> Unit,
    enabled: Boolean,
    isLoading: Boolean,
    hint: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    onImeAction: () -> Unit = {},
    onBackspaceWhenEmpty: () -> Unit = {},
    inputTransformation: InputTransformation? = null,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
    alwaysShowAction: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(
        start = HallowTheme.spacing.medium,
        top = HallowTheme.spacing.small,
        end = HallowTheme.spacing.small,
        bottom = HallowTheme.spacing.small
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
) {
    // The focus state is read from the same interaction source that is handed to BasicTextField
    // below, so it follows the real focus of the text field.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Gaining focus counts as a click on the field
    LaunchedEffect(isFocused) {
        // The effect restarts on every change of isFocused, so onClick runs once per focus gain
        // and never on focus loss; a field that is already focused on first composition fires it
        // right away.
        if (isFocused) {
            onClick()
        }
    }

    // Ties the row's click handler to the text field, so a tap on the padding or the spacer still
    // focuses the input.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Bottom alignment keeps the action pinned to the last line as the field grows toward its line
    // limit, while the field itself overrides this to centre vertically.
    Row(
        modifier = modifier
            .clickable {
                focusRequester.requestFocus()
                // The keyboard controller can be null where no soft keyboard is available, and
                // then only focus is requested.
                keyboardController?.show()
            }
            .padding(contentPadding)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        BasicTextField(
            state = state,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .onPreviewKeyEvent { event ->
                    // Backspace on an empty field is reported separately
                    if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace && state.text.isEmpty()) {
                        // Returning true consumes the key-down so the field never handles it; any
                        // other key, or any text at all, falls through with false.
                        onBackspaceWhenEmpty()
                        true
                    } else {
                        false
                    }
                },
            enabled = enabled,
            inputTransformation = inputTransformation,
            textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = { onImeAction() },
            lineLimits = lineLimits,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(HallowTheme.colors.primary),
            decorator = object : TextFieldDecorator {
                @Composable
                override fun Decoration(innerTextField: @Composable () -> Unit) {
                    decorationBox {
                        Box {
                            // The hint checks isEmpty but the action's visibility checks isBlank,
                            // so text of only spaces hides the hint without showing the send
                            // button, unless alwaysShowAction is set.
                            if (state.text.isEmpty()) {
                                Text(
                                    text = hint,
                                    color = HallowTheme.colors.textSecondary,
                                    style = HallowTheme.typography.body
                                )
                            }
                            // Drawn after the hint in the same Box, so the cursor and typed text
                            // sit on top of where the hint was.
                            innerTextField()
                        }
                    }
                }
            }
        )

        // One size serves both the spacer height and the action box, so the row keeps at least
        // 28dp of height even while the action is hidden.
        val actionSize = 28.dp
        Spacer(modifier = Modifier.width(HallowTheme.spacing.medium).height(actionSize))

        // For example, "hi" or alwaysShowAction = true shows the action; "" or "   " with the flag
        // false hides it.
        AnimatedVisibility(
            visible = !state.text.isBlank() || alwaysShowAction,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            Box(modifier = Modifier.size(actionSize)) {
                // While loading, the spinner replaces the button, so onAction cannot fire again
                // until isLoading turns false.
                if (isLoading) {
                    CircularProgressIndicator(
                        color = HallowTheme.colors.primary,
                        strokeWidth = 2.dp
                    )
                } else {
                    // The button follows the field's enabled flag, so a disabled field also blocks
                    // sending.
                    HallowIconButton(
                        icon = HallowIcons.send,
                        size = IconButtonSize.Medium,
                        enabled = enabled,
                        contentDescription = stringResource(R.string.button_description_send),
                        onClick = onAction
                    )
                }
            }
        }
    }
}

@Composable
fun BorderedActionableTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    hint: String = "",
    onClick: () -> Unit = {},
    onImeAction: () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    inputTransformation: InputTransformation? = null,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
    onAction: () -> Unit
) {
    // The border is chained after the caller's modifier, and ActionableTextField adds its
    // clickable and padding after that, so the outline sits outside the content padding.
    // onBackspaceWhenEmpty and alwaysShowAction keep their defaults here.
    ActionableTextField(
        state = state,
        onAction = onAction,
        enabled = enabled,
        isLoading = isLoading,
        hint = hint,
        onClick = onClick,
        modifier = modifier.border(2.dp, HallowTheme.colors.backgroundLight, HallowTheme.shapes.large),
        keyboardOptions = keyboardOptions,
        onImeAction = onImeAction,
        inputTransformation = inputTransformation,
        lineLimits = lineLimits
    ) { innerTextField ->
        Box(
            modifier = Modifier.alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled)
        ) {
            // The lambda passed in already contains the hint, so the alpha dims the hint and the
            // typed text alike; the send button sits outside this box and is not dimmed.
            innerTextField()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun ActionableTextFieldWithBackground(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    hint: String = "",
    onClick: () -> Unit = {},
    inputTransformation: InputTransformation? = null,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
    topContent: @Composable () -> Unit = {},
    onBackspaceWhenEmpty: () -> Unit = {},
    alwaysShowAction: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(
        start = HallowTheme.spacing.medium,
        top = HallowTheme.spacing.small,
        end = HallowTheme.spacing.small,
        bottom = HallowTheme.spacing.small
    ),
    onAction: () -> Unit
) {
    // Remembered outside the decorator so the same requester survives recompositions of the
    // decoration and can be used by the effect below.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // No keyboardOptions or onImeAction are forwarded, so this variant uses sentence
    // capitalization and the IME action does nothing.
    ActionableTextField(
        state = state,
        onAction = onAction,
        enabled = enabled,
        isLoading = isLoading,
        hint = hint,
        onClick = onClick,
        modifier = modifier.background(HallowTheme.colors.backgroundLight, HallowTheme.shapes.medium),
        onBackspaceWhenEmpty = onBackspaceWhenEmpty,
        inputTransformation = inputTransformation,
        lineLimits = lineLimits,
        alwaysShowAction = alwaysShowAction,
        contentPadding = contentPadding
    ) { innerTextField ->
        val scrollState = rememberScrollState()
        // The column scrolls so that tall topContent plus a field at its line limit can still fit
        // in a limited height.
        Column(
            modifier = Modifier
                .alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled)
                .verticalScroll(scrollState)
        ) {
            topContent()
            // Only the field's box is registered for bring-into-view, so when space is short,
            // topContent may scroll out of sight while the text stays visible.
            Box(modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)) {
                innerTextField()
            }
        }

        // Reading the inset during composition restarts the effect below each time keyboard
        // visibility flips.
        val isImeVisible = WindowInsets.isImeVisible
        // Once the keyboard is shown, let it settle before scrolling the field into view
        LaunchedEffect(isImeVisible) {
            if (isImeVisible) {
                // If the keyboard hides again within these 300 ms, the key change cancels this
                // coroutine and no scroll happens.
                delay(300)
                // The request asks the enclosing scrollable containers, including this column's
                // verticalScroll, to scroll until the field's bounds are visible.
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
