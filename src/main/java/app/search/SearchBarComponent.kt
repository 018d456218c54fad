/*
 * Renders a search row made of an animated back button and a single-line text field, with a
 * leading search icon, a placeholder and a clear icon. The caller owns the query string. The field
 * keeps its own TextFieldValue so the cursor and selection survive recomposition, sends every edit
 * out through onQueryChange, and copies query back in when the caller changes it. Local focus
 * state decides whether the back button shows and whether the field is filled or only outlined.
 * The keyboard's search action clears focus before calling onSearchButtonClick, and requestFocus
 * lets the caller pull focus into the field.
 */
package app.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.iconButton as IconActionButton
import norvitra.IconButtonSize
import constants.Constants
import theme.AppTheme

/**
 * Draws a 16 dp white close icon only while the given text is non-empty. When the text is empty
 * nothing is composed, so the icon takes no space in the row.
 */
@Composable
private fun ClearButton(
    searchTextValue: String,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (searchTextValue.isNotEmpty()) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_solid_button),
            contentDescription = stringResource(id = R.string.search_clear_all),
            modifier = modifier
                .size(16.dp)
                .clickable { onClearClick() },
            tint = Color.White,
        )
    }
}

// Search bar component
@Composable
fun DiscoverSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    textFieldPlaceholder: String = stringResource(id = R.string.search_default_text_filter_none),
    onSearchButtonClick: () -> Unit = {},
    onSubmit : () -> Unit = {},
    onSearchFocusChanged : () -> Unit = {},
    requestFocus: Boolean = false,
) {
    // Remembered so the same requester stays attached to the field across recompositions, which
    // the requestFocus effect below relies on.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Track whether the field has focus (for animation)
    var isFocused by remember { mutableStateOf(false) }

    // Recomputed on each recomposition. For example, an unfocused field with query "ab" still
    // shows the back button, while an unfocused field with "" hides it.
    val showBackButton = isFocused || query.isNotEmpty()

    // Initialised once with the caret at the end of query, so "tea" gives selection 3. Later query
    // changes arrive through the effect below, not through remember.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(text = query, selection = TextRange(query.length)))
    }

    // Restarts whenever query changes. The inequality check skips the usual case where the change
    // came from this field's own onValueChange, so the user's cursor position is kept. Only
    // changes made outside the field, such as the caller emptying the query, replace the value and
    // move the caret to the end.
    LaunchedEffect(query) {
        if (query != textFieldValue.text) {
            textFieldValue = TextFieldValue(text = query, selection = TextRange(query.length))
        }
    }

    // Keyed on requestFocus, so it runs only when the value changes. Passing true again while it
    // is already true does not request focus a second time.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back icon, shown while the field is focused or holds text
        AnimatedVisibility(visible = showBackButton) {
            Row {
                IconActionButton(
                    R.drawable.ic_left,
                    IconButtonSize.OneOff(AppTheme.dimens.spacingSmall, 24.dp),
                ) { onBackClick() }
                // The spacer sits inside the animated row so it appears and disappears together
                // with the icon.
                Spacer(modifier = Modifier.width(AppTheme.dimens.spacingMedium))
            }
        }

        // Search text field
        BasicTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                textFieldValue = newValue
                onQueryChange(newValue.text)
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .then(
                    if (isFocused) {
                        // When focused the field gets a filled background, and when unfocused only
                        // a border in the same colour and shape, so the outline keeps its shape
                        // between states.
                        Modifier.background(AppTheme.colors.backgroundSecondary, AppTheme.shapes.medium)
                    } else {
                        Modifier.border(
                            AppTheme.dimens.borderWidth,
                            AppTheme.colors.backgroundSecondary,
                            AppTheme.shapes.medium
                        )
                    }
                )
                .weight(1f)
                .padding(vertical = AppTheme.dimens.spacingSmall)
                .padding(start = AppTheme.dimens.spacingMedium, end = AppTheme.dimens.spacingSmall)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused && !isFocused) {
                        // Fires only on the change from unfocused to focused. Further focused
                        // events while already focused do not call it again.
                        onSearchFocusChanged()
                    }
                    // Assigned after the check above, so that check compares against the previous
                    // focus state.
                    isFocused = focusState.isFocused
                },
            textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrectEnabled = true,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    focusManager.clearFocus()
                    onSearchButtonClick()
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.textSecondary),
            decorationBox = { innerTextField ->
                Row (
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = Constants.SearchSuggestedIcon),
                        contentDescription = null,
                        tint = AppTheme.colors.iconSecondary
                    )
                    Spacer(modifier = Modifier.width(AppTheme.dimens.spacingExtraSmall))
                    // The placeholder and the inner field share a Box so the placeholder is drawn
                    // in the text area itself. The weight leaves room for the clear icon at the
                    // end of the row.
                    Box(modifier = Modifier.weight(1f)) {
                        // Placeholder while nothing has been typed
                        if (query.isEmpty()) {
                            // Shown based on the caller's query rather than textFieldValue, so it
                            // stays visible until the caller passes the typed text back in.
                            Text(
                                text = textFieldPlaceholder,
                                color = AppTheme.colors.textSecondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.body
                            )
                        }
                        innerTextField()
                    }
                    // Receives query, so the icon appears only while the caller's query is
                    // non-empty, and tapping it calls onSubmit.
                    ClearButton(
                        searchTextValue = query,
                        onClearClick = onSubmit
                    )
                }
            }
        )
    }
}
