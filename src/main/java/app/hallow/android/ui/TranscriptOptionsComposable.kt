/*
 * Shows a bottom-sheet menu of transcript display options, with rows for text size, background and
 * auto-scroll. Tapping text size or background hides this main sheet and opens a second sheet that
 * lists the choices for that option. A single selectedOption state drives both the hiding of the
 * main sheet and which second sheet is drawn. Each sheet has its own state, and each decides when
 * onHideStart fires. Chosen values go straight to the caller's callbacks, so the current selection
 * and highlight come only from the parameters passed in.
 */
package app.hallow.android.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.scenes.player.BackgroundPreference
import components.ColorTokens
import components.DraggableOptionsDialog
import components.defaultOptionRow
import components.navigationOptionRow
import components.toggleOptionRow
import kotlinx.coroutines.launch
import theme.AppTheme
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TranscriptOptionsComposable(
    selectedTextSize: Size,
    bgPreference: BackgroundPreference,
    autoScrollEnabled: Boolean,
    selectTextSize: (Size) -> Unit,
    backColorPreferenceSelected: (BackgroundPreference) -> Unit,
    toggleAutoScroll: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onHideStart: () -> Unit,
    modifier: Modifier = Modifier,
    autoScrollSupported: Boolean = false,
    onOptionSelected: (TextStyleOption) -> Unit = {},
) {
    // Null means the main list is showing. This function only ever sets it to TEXT_SIZE or COLOR
    // and never back to null, so the flow only moves forward from the main list to one second
    // sheet.
    var selectedOption by remember { mutableStateOf<TextStyleOption?>(null) }

    // Starts true and is set false only once the main sheet's hide call has finished. This lets
    // the main dialog play its exit animation before it leaves composition.
    var isSheetVisible by remember { mutableStateOf(true) }

    // With skipPartiallyExpanded set, the sheet has no half-open state. confirmValueChange always
    // returns true, so it only watches changes and never blocks one.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = {
                // Hidden without a selected sub-option: the whole dialog is being dismissed
                if (it == SheetValue.Hidden && selectedOption == null) {
                    // The lambda reads selectedOption at the moment of the change. When the hide
                    // comes from tapping a row, selectedOption is already set, so onHideStart is
                    // skipped while moving to a second sheet.
                    onHideStart()
                }
                true
            },
        )

    // Both second sheets share this state. Any hide of it counts as closing the whole menu,
    // because nothing leads back to the main list.
    val innerSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = {
                if (it == SheetValue.Hidden) {
                    onHideStart()
                }
                true
            },
        )

    // Once an option is picked, hide the main sheet and then stop showing it
    LaunchedEffect(selectedOption) {
        // The effect restarts each time the key changes. On the first composition the key is null,
        // so nothing happens.
        selectedOption?.let { option ->
            onOptionSelected(option)
            // The hide runs in a child coroutine so that invokeOnCompletion can react once it
            // ends. The handler also runs if the coroutine is cancelled, so the flag is cleared
            // either way.
            launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // Until this runs, both the main dialog and the second sheet below can be composed
                // at once. The when block draws the second sheet as soon as selectedOption is set.
                isSheetVisible = false
            }
        }
    }

    // The Box stacks the main sheet and the second sheet so they can overlap during the switch.
    Box {
        if (isSheetVisible) {
            // The auto-scroll toggle is enabled only when autoScrollSupported is true, and it
            // shows the not-supported subtitle otherwise. That parameter defaults to false, so a
            // caller that leaves it out gets a disabled toggle with the subtitle.
            DraggableOptionsDialog(
                onDismissRequest = onDismiss,
                modifier = modifier,
                backgroundColor = Color.Transparent,
                options = {
                    val textSizeLabel = stringResource(R.string.transcript_options_dialog_text_size)
                    navigationOptionRow(
                        text = textSizeLabel,
                        onClick = { selectedOption = TextStyleOption.TEXT_SIZE },
                        iconResId = R.drawable.ic_text_size_medium_v2,
                        iconColor = AppTheme.colors.onSurface,
                    )
                    val backgroundLabel = stringResource(R.string.transcript_options_dialog_background)
                    navigationOptionRow(
                        text = backgroundLabel,
                        onClick = { selectedOption = TextStyleOption.COLOR },
                        iconResId = R.drawable.ic_rain_drop,
                        iconColor = AppTheme.colors.onSurface,
                    )
                    val autoScrollLabel = stringResource(R.string.tos_auto_scroll)
                    val autoScrollNotSupportedLabel = stringResource(R.string.tos_auto_scroll_not_supported)
                    toggleOptionRow(
                        text = autoScrollLabel,
                        onCheckedChange = toggleAutoScroll,
                        checked = autoScrollEnabled,
                        enabled = autoScrollSupported,
                        subtitle = if (autoScrollSupported) null else autoScrollNotSupportedLabel,
                        icon = ColorTokens.ToggleIcon(),
                        iconTint = AppTheme.colors.onSurface,
                    )
                },
                sheetState = sheetState,
            )
        }

        // A null value draws no second sheet. In both branches, modifier is passed by position as
        // the last argument.
        when (selectedOption) {
            TextStyleOption.TEXT_SIZE ->
                TextSizeOptions(
                    selectedTextSize = selectedTextSize,
                    selectTextSize = selectTextSize,
                    onDismiss = onDismiss,
                    sheetState = innerSheetState,
                    modifier,
                )
            TextStyleOption.COLOR ->
                BackgroundColorOptions(
                    bgPreference = bgPreference,
                    backColorPreferenceSelected = backColorPreferenceSelected,
                    onDismiss = onDismiss,
                    sheetState = innerSheetState,
                    modifier,
                )
            else -> {}
        }
    }
}

/**
 * Offers two background choices as rows. Each row is marked selected by comparing it with
 * bgPreference. A tap only calls backColorPreferenceSelected, so the highlight moves only after
 * the caller recomposes with the new preference.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackgroundColorOptions(
    bgPreference: BackgroundPreference,
    backColorPreferenceSelected: (BackgroundPreference) -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
) {
    // Hiding the sheetState passed in here goes through that state's own confirmValueChange. With
    // innerSheetState, that means onHideStart fires.
    DraggableOptionsDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = stringResource(R.string.transcript_options_dialog_background),
        backgroundColor = Color.Transparent,
        options = {
            val colorLabel = stringResource(R.string.transcript_options_dialog_background_color)
            defaultOptionRow(
                text = colorLabel,
                onClick = { backColorPreferenceSelected(BackgroundPreference.CONTENT_COLOR_HEX) },
                selected = bgPreference == BackgroundPreference.CONTENT_COLOR_HEX,
                iconResId = R.drawable.ic_color_palette,
            )
            val themeLabel = stringResource(R.string.transcript_options_dialog_background_theme)
            defaultOptionRow(
                text = themeLabel,
                onClick = { backColorPreferenceSelected(BackgroundPreference.SYSTEM_THEME) },
                selected = bgPreference == BackgroundPreference.SYSTEM_THEME,
                iconResId = R.drawable.ic_theme_circle,
            )
        },
        sheetState = sheetState,
    )
}

/**
 * Offers SMALL, MEDIUM and LARGE as rows, using the same pattern as the background choices. For
 * example, with selectedTextSize MEDIUM only the middle row is highlighted. Tapping Large calls
 * selectTextSize(LARGE), and the highlight moves only once the caller passes LARGE back in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextSizeOptions(
    selectedTextSize: Size,
    selectTextSize: (Size) -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
) {
    // The title reuses the same string as the text-size row in the main list, so the second sheet
    // is headed by the label that opened it.
    DraggableOptionsDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = stringResource(R.string.transcript_options_dialog_text_size),
        backgroundColor = Color.Transparent,
        options = {
            val smallLabel = stringResource(R.string.transcript_options_dialog_text_size_small)
            defaultOptionRow(
                text = smallLabel,
                onClick = { selectTextSize(Size.SMALL) },
                selected = selectedTextSize == Size.SMALL,
                iconResId = R.drawable.ic_text_size_small_v2,
            )
            val mediumLabel = stringResource(R.string.transcript_options_dialog_text_size_medium)
            defaultOptionRow(
                text = mediumLabel,
                onClick = { selectTextSize(Size.MEDIUM) },
                selected = selectedTextSize == Size.MEDIUM,
                iconResId = R.drawable.ic_text_size_medium_v2,
            )
            val largeLabel = stringResource(R.string.transcript_options_dialog_text_size_large)
            defaultOptionRow(
                text = largeLabel,
                onClick = { selectTextSize(Size.LARGE) },
                selected = selectedTextSize == Size.LARGE,
                iconResId = R.drawable.ic_text_size_large_v2,
            )
        },
        sheetState = sheetState,
    )
}
