/*
 * Builds the subtitle-language picker sheet for the player. It shows a None row, one row for each
 * caption track that yields a readable title, and an optional transcript entry. The view-model
 * overload wraps the state overload in a dark theme and sends selections to the view model. The
 * state overload owns the bottom sheet state, logs a screen view, and scrolls to the selected row.
 * The selected row writes its y-position into a shared MutableState, and a LaunchedEffect reads it
 * once to scroll there; tapping any row fires the selection callback and then dismisses.
 */
package cylarix

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.ui.Language
import app.hallow.android.utilities.LocaleUtils
import app.player.MediaTrackOption
import components.DraggableOptionsDialog
import components.HallowIcons
import components.OptionRow
import components.SheetTitle
import components.navigationOptionRow
import norvitra.stateButtonColors as optionRowColors
import md.LocalAnalyticsTracker as LocalEventLogger
import theme.HallowTheme
import theme.ProvideTheme

/**
 * Shared row for the picker. Colors come from stateButtonColors keyed on the enabled and selected
 * flags, with the selected and disabled backgrounds set to the surface color and the pressed
 * background set to the background color.
 */
@Composable
fun CaptionOptionRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    color: Color = HallowTheme.colors.primary
) {
    // Remembered so the same interaction source feeds both the color calculation and OptionRow,
    // letting the press state drive the pressed background.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = optionRowColors(
        interactionSource,
        HallowTheme.colors.background,
        color,
        isEnabled,
        isSelected,
        selectedBackgroundColor = HallowTheme.colors.surface,
        disabledBackgroundColor = HallowTheme.colors.surface,
        pressedBackgroundColor = HallowTheme.colors.background
    )
    // Title, subtitle and check icon all use this one content color, so they change together when
    // the enabled state changes.
    val textColor by colors.contentColor(isEnabled)
    // The caller's modifier is applied first, then a 48dp minimum height so short rows keep a
    // consistent tap target.
    val rowModifier = modifier
        .heightIn(min = 48.dp)

    OptionRow(onClick, rowModifier, isSelected, isEnabled, interactionSource, colors) {
        captionOptionRowContent(
            isSelected = isSelected,
            text = text,
            subtitle = subtitle,
            textColor = textColor
        )
    }
}

/**
 * The text column takes weight 1f, so it fills the remaining width and pushes the check icon to
 * the end of the row.
 */
@Composable
private fun RowScope.captionOptionRowContent(
    isSelected: Boolean,
    text: String,
    subtitle: String?,
    textColor: Color
) {
    Column(
        modifier = Modifier.weight(1f)
    ) {
        Text(
            text = text,
            color = textColor,
            style = HallowTheme.typography.body
        )
        // When the subtitle is null it is left out entirely rather than drawn as an empty line.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = textColor,
                style = HallowTheme.typography.caption
            )
        }
    }
    // The check mark appears only on the selected row, separated from the text by the theme
    // spacing.
    if (isSelected) {
        Spacer(modifier = Modifier.width(HallowTheme.dimens.spacing))
        Icon(
            painter = painterResource(HallowIcons.check),
            contentDescription = null,
            tint = textColor
        )
    }
}

/**
 * Returns the row's second line. It gives the default label when the track's language equals the
 * current app language and the localized language name otherwise. It returns null when the track
 * has no language, parsing throws, or Language has no match for the locale.
 */
@Composable
fun captionOptionRowDescription(
    option: MediaTrackOption,
    currentLanguageOption: Language
): String? {
    val language = option.format.language?.let {
        // Any exception from parsing is swallowed, so a malformed tag drops the description
        // instead of failing composition.
        try {
            LocaleUtils.parseLocale(it)
        } catch (e: Exception) {
            null
        }
    }
    val languageFromLocale = language?.let { Language.fromLocale(it) }
    return if (languageFromLocale != null) {
        if (languageFromLocale == currentLanguageOption) {
            stringResource(R.string.language_settings_default_option)
        } else {
            languageFromLocale.getLocalizedName()
        }
    } else {
        null
    }
}

/**
 * The title is the app string for the matched Language when there is one, else the Locale's
 * displayName. It is null when no locale is obtained, and captionOptionsList then skips that
 * track.
 */
@Composable
fun captionOptionRowTitle(option: MediaTrackOption): String? {
    val locale = option.format.language?.let {
        try {
            LocaleUtils.parseLocale(it)
        } catch (e: Exception) {
            null
        }
    }
    return locale?.let {
        val languageName = Language.fromLocale(it)?.stringResId?.let { resId ->
            stringResource(resId)
        } ?: locale.displayName
        languageName
    }
}

@Composable
fun CaptionDialogContent(
    state: EntityAndContent,
    onShowTranscript: () -> Unit,
    onCaptionSelected: (MediaTrackOption?) -> Unit,
    onDismiss: () -> Unit,
    onHideStart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With partial expansion skipped, the sheet is either expanded or hidden. confirmValueChange
    // passes every value to onSheetStateChanged, which reports hiding.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { onSheetStateChanged(onHideStart, it) }
    )
    // Guards the auto-scroll so it runs at most once, even if the selected row is placed again and
    // reports a new position.
    val scrolled = remember { mutableStateOf(value = false) }
    val scrollState = rememberScrollState()
    // Stays null until the selected row is placed; captionOptionsList writes that row's y-offset
    // here.
    val scrollPosition = remember { mutableStateOf<Float?>(null) }
    val analytics = LocalEventLogger.current

    // Keyed on Unit, so the screen-view event is logged once when this enters composition and not
    // on each recomposition.
    LaunchedEffect(Unit) {
        analytics.get().logEvent(
            "Viewed Screen",
            "screen_name" to "subtitle_language_selector"
        )
    }

    DraggableOptionsDialog(
        onDismiss = onDismiss,
        modifier = modifier,
        title = stringResource(R.string.subtitles_dialog_title),
        backgroundColor = Color.Transparent,
        sheetState = sheetState,
        header = {
            SheetTitle(stringResource(R.string.subtitles_dialog_title))
            transcriptButton(
                state = state,
                onShowTranscript = onShowTranscript
            )
        },
        scrollState = scrollState,
        options = {
            captionOptionsList(
                state = state,
                onCaptionSelected = onCaptionSelected,
                onDismiss = onDismiss,
                scrollPosition = scrollPosition
            )
        }
    )

    // Scrolls once to the selected option as soon as its position is known
    LaunchedEffect(scrollPosition.value) {
        // The float position is truncated to whole pixels for scrollTo; a row placed at 312.7
        // scrolls to 312.
        val offset = scrollPosition.value?.toInt()
        if (scrolled.value.not() && offset != null) {
            // The flag is set before the suspending scroll, so an effect relaunched by a new
            // position cannot start a second scroll.
            scrolled.value = true
            scrollState.scrollTo(offset)
        }
    }
}

/**
 * Entry point for view-model callers. It forces dark mode and forwards selections to the view
 * model's onCaptionSelected; no modifier is passed through.
 */
@Composable
fun CaptionDialogContent(
    viewModel: CaptionOptionsViewModel,
    onShowTranscript: () -> Unit,
    onDismiss: () -> Unit,
    onHideStart: () -> Unit
) {
    ProvideTheme(darkMode = true) {
        CaptionDialogContent(
            state = viewModel.uiState,
            onShowTranscript = onShowTranscript,
            onCaptionSelected = viewModel::onCaptionSelected,
            onDismiss = onDismiss,
            onHideStart = onHideStart
        )
    }
}

@Composable
private fun transcriptButton(
    state: EntityAndContent,
    onShowTranscript: () -> Unit
) {
    // Shown only when the selected audio exists and reports a transcript; a null selectedAudio
    // hides the row.
    if (state.selectedAudio?.hasTranscript == true) {
        navigationOptionRow(
            text = stringResource(R.string.read_transcript),
            onClick = onShowTranscript,
            icon = R.drawable.ic_book,
            color = HallowTheme.colors.primary
        )
    }
}

@Composable
private fun captionOptionsList(
    state: EntityAndContent,
    onCaptionSelected: (MediaTrackOption?) -> Unit,
    onDismiss: () -> Unit,
    scrollPosition: MutableState<Float?>
) {
    // A track counts as selected only when exactly one option is flagged and the state offers a
    // None option. With two flagged options, null options, or hasNoneOption false, this is false,
    // and None is shown as selected.
    val hasSelection = state.options?.count { it.isSelected } == 1 && state.hasNoneOption

    val noneText = stringResource(R.string.general_word_none)

    // Remembered against both callbacks so the lambda stays stable across recompositions. Passing
    // null clears the caption, and then the sheet is dismissed.
    val onNonePress = remember(onCaptionSelected, onDismiss) {
        { onCaptionSelected(null).also { onDismiss() } }
    }

    // None is highlighted exactly when no single track is treated as selected.
    val enabled = hasSelection.not()

    CaptionOptionRow(
        text = noneText,
        onClick = onNonePress,
        color = if (enabled) HallowTheme.colors.primary else HallowTheme.colors.secondary,
        isSelected = enabled
    )

    state.options?.forEach { item ->
        val title = captionOptionRowTitle(item)
        // A track whose title is null gets no row.
        title?.let { itemTitle ->
            val description = captionOptionRowDescription(
                option = item,
                currentLanguageOption = state.currentLanguage
            )
            CaptionOptionRow(
                text = itemTitle,
                onClick = { onCaptionSelected(item); onDismiss() },
                subtitle = description.takeIf { it != itemTitle },
                isSelected = item.isSelected && hasSelection,
                color = if (item.isSelected && hasSelection) HallowTheme.colors.primary else HallowTheme.colors.secondary,
                modifier = if (item.isSelected) Modifier.onPlaced { scrollPosition.value = it.positionInParent().y } else Modifier
            )
        }
    }
}

/**
 * Always returns true, so no sheet transition is vetoed. Reaching Hidden also calls onHideStart
 * before the change is applied.
 */
private fun onSheetStateChanged(onHideStart: () -> Unit, state: SheetValue): Boolean {
    return if (state == SheetValue.Hidden) {
        onHideStart()
        true
    } else {
        true
    }
}
