/*
 * Provides a search field in two overloads. The first keeps its own text state and passes a clear
 * button as end content to the second. The second draws a single-line BasicTextField with
 * SearchBarDecorator. Searches are reported in two ways: when typing pauses for debounceDuration,
 * and when the keyboard's search action is pressed, so the same text can reach onSearch twice.
 * Focus sets a shared isActive flag, which switches the field's styling, turns on the back handler
 * and shows the cancel button.
 */
package components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import norvitra.IconButtonSize as ButtonSize
import norvitra.NeutralIconButton
import norvitra.fullButton as TransparentNeutralButton
import theme.HallowTheme

/**
 * Keeps its query internal, so callers only see the text through onSearch, or through
 * onQueryChange when the clear button is tapped.
 */
@Composable
fun SearchBar(
    hint: String,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showCancelButton: Boolean = true,
    debounceDuration: Duration = 300.milliseconds,
    focusRequester: FocusRequester = remember { FocusRequester() },
    backgroundColor: Color = Color.Transparent,
    backHandlerEnabled: Boolean = true,
    onActiveChange: (Boolean) -> Unit = {},
    onCancel: (() -> Unit)? = null,
    onQueryChange: (String) -> Unit = {},
) {
    val query = rememberTextFieldState()
    SearchBar(
        hint = hint,
        onSearch = onSearch,
        modifier = modifier,
        query = query,
        enabled = enabled,
        showCancelButton = showCancelButton,
        debounceDuration = debounceDuration,
        focusRequester = focusRequester,
        backgroundColor = backgroundColor,
        backHandlerEnabled = backHandlerEnabled,
        onActiveChange = onActiveChange,
        onCancel = onCancel,
        endContent = {
            AnimatedVisibility(visible = query.text.isNotEmpty()) {
                // onQueryChange gets the text from before it is cleared. For "rosary", it receives
                // "rosary", not "". Clearing also changes query, so the debounced flow in the
                // other overload later calls onSearch with "".
                TransparentNeutralButton(
                    stringResource(R.string.search_clear),
                    onClick = {
                        onQueryChange(query.text.toString())
                        query.clearText()
                    },
                )
            }
        },
    )
}

@OptIn(FlowPreview::class)
@Composable
fun SearchBar(
    hint: String,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    query: TextFieldState = rememberTextFieldState(),
    enabled: Boolean = true,
    showCancelButton: Boolean = true,
    debounceDuration: Duration = 300.milliseconds,
    focusRequester: FocusRequester = remember { FocusRequester() },
    backgroundColor: Color = Color.Transparent,
    backHandlerEnabled: Boolean = true,
    onActiveChange: (Boolean) -> Unit = {},
    onCancel: (() -> Unit)? = null,
    endContent: @Composable () -> Unit,
) {
    // Read during composition and captured by the back, cancel and keyboard callbacks below.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Skip the initial text and search once typing pauses.
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current text as soon as collection starts, and drop(1) removes
        // that first value. Each later edit restarts the debounce timer. With 300 ms, typing "a"
        // then "ab" 100 ms apart sends only "ab", 300 ms after the last key. Because the effect is
        // keyed on Unit, it starts once and keeps the query, debounceDuration and onSearch it
        // first saw.
        snapshotFlow { query.text }
            .drop(1)
            .debounce(debounceDuration)
            .collectLatest { onSearch(it.toString()) }
    }

    // Follows focus through onFocusChanged. Reading it recomposes the field styling, the back
    // handler, the cancel button and the decorator's icon tint.
    val isActive = remember { mutableStateOf(false) }

    // Catches back presses only while the field is focused and backHandlerEnabled is true.
    // Otherwise back goes to the other handlers.
    BackHandler(enabled = isActive.value && backHandlerEnabled) {
        if (onCancel != null) {
            onCancel()
        } else {
            // Forced focus clearing makes onFocusChanged set isActive to false, which turns this
            // handler off again.
            focusManager.clearFocus(true)
        }
    }

    // Half alpha only dims the row. Input is blocked separately through the enabled flags passed
    // to the field and the button.
    Row(
        modifier = modifier.alpha(if (enabled) 1.0f else 0.5f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Background and border come before padding, so they cover the padded area. weight(1.0f)
        // gives the field the row width left over beside the cancel button.
        BasicTextField(
            state = query,
            modifier = Modifier
                .focusRequester(focusRequester)
                .then(
                    if (isActive.value) {
                        // When focused, the field is filled with the input color. When not
                        // focused, it gets a border in that color over the caller's
                        // backgroundColor.
                        Modifier.background(HallowTheme.colors.inputBackground, HallowTheme.shapes.field)
                    } else {
                        Modifier
                            .border(
                                HallowTheme.dimensions.borderWidth,
                                HallowTheme.colors.inputBackground,
                                HallowTheme.shapes.field,
                            )
                            .background(backgroundColor, HallowTheme.shapes.field)
                    },
                )
                .weight(1.0f)
                .padding(vertical = HallowTheme.dimensions.spacingSmall)
                .padding(start = HallowTheme.dimensions.spacingMedium, end = HallowTheme.dimensions.spacingSmall)
                .onFocusChanged {
                    // The flag is updated before onActiveChange runs, so callers see the same
                    // value the UI uses.
                    isActive.value = it.isFocused
                    onActiveChange(isActive.value)
                },
            enabled = enabled,
            textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.primaryText),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            onKeyboardAction = {
                keyboardController?.hide()
                onSearch(query.text.toString())
            },
            lineLimits = TextFieldLineLimits.SingleLine,
            cursorBrush = SolidColor(HallowTheme.colors.secondaryText),
            decorator = SearchBarDecorator(
                endContent = endContent,
                isActive = isActive,
                query = query,
                hint = hint,
            ),
        )
        // Shown only while focused and when showCancelButton is true, so the field takes the full
        // width again after focus is lost.
        AnimatedVisibility(visible = isActive.value && showCancelButton) {
            Row {
                Spacer(Modifier.width(HallowTheme.dimensions.spacingMedium))
                // The tap is handled the same way as the back handler: onCancel runs if given,
                // otherwise focus is cleared.
                NeutralIconButton(
                    AppIcons.close,
                    ButtonSize.OneOff(HallowTheme.dimensions.spacingMedium, 32.dp),
                    isEnabled = enabled,
                    onClick = {
                        if (onCancel != null) {
                            onCancel()
                        } else {
                            focusManager.clearFocus(true)
                        }
                    },
                )
            }
        }
    }
}
