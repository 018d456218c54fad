/*
 * Shows a card at the bottom of the screen where the reader picks a text size and a light or dark
 * theme. The dialog keeps no state of its own. It draws the values passed in and reports taps
 * through callbacks, so the caller must update selectedTextSize and isDarkMode before the
 * highlight moves. Both choices use the same segmented style: a bordered, clipped row of
 * equal-width buttons with thin dividers between them. The selected segment is filled with the
 * accent color.
 */
package app.bible.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.hallow.android.R
import app.hallow.android.ui.Size2
import components.debounceClickable
import theme.HallowTheme
import theme.HallowShapes

/**
 * onDismiss is wired to two places: the dialog's own dismiss request and a tap on the full-screen
 * scrim outside the card.
 */
@Composable
fun BibleReadingPreferencesDialog(
    selectedTextSize: Size2,
    isDarkMode: Boolean,
    onSelectTextSize: (Size2) -> Unit,
    onToggleDarkMode: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // With usePlatformDefaultWidth set to false, the dialog content can span the whole window.
    // This lets the scrim Box fill the screen, and the card's own horizontal padding then sets its
    // width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Full-screen scrim: tapping it dismisses the dialog.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .debounceClickable(onClick = onDismiss),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Modifier order matters here. The outer padding and navigationBarsPadding come before
            // background, so they stay outside the card. The empty tap detector consumes taps on
            // the card, so they are not treated as scrim taps that would dismiss the dialog. The
            // final padding comes after background and spaces the content inside the card.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = HallowTheme.dimens.paddingMedium)
                        .padding(bottom = HallowTheme.dimens.paddingExtraLarge)
                        .navigationBarsPadding()
                        .background(HallowTheme.colors.surface, RoundedCornerShape(HallowShapes.lSize))
                        .pointerInput(Unit) { detectTapGestures { } }
                        .padding(
                            horizontal = HallowTheme.dimens.paddingLarge,
                            vertical = HallowTheme.dimens.paddingMedium,
                        ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(bottom = HallowTheme.dimens.paddingSmall),
                    text = stringResource(R.string.reading_preferences_title),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.title,
                )

                TextSizeSelector(
                    selectedTextSize = selectedTextSize,
                    onSelectTextSize = onSelectTextSize,
                )

                Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))

                ThemeSelector(
                    isDarkMode = isDarkMode,
                    onToggleDarkMode = onToggleDarkMode,
                )
            }
        }
    }
}

@Composable
private fun TextSizeSelector(
    selectedTextSize: Size2,
    onSelectTextSize: (Size2) -> Unit,
    modifier: Modifier = Modifier,
) {
    SegmentedRow(modifier = modifier) {
        // Buttons appear in Size2.entries order, with a divider only before each button after the
        // first. Three entries give button, divider, button, divider, button. weight(1f) splits
        // the row width equally among the buttons.
        Size2.entries.forEachIndexed { i, textSize ->
            if (i > 0) SegmentedDivider()
            TextSizeButton(
                textSize = textSize,
                selected = selectedTextSize == textSize,
                onClick = { onSelectTextSize(textSize) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun ThemeSelector(
    isDarkMode: Boolean,
    onToggleDarkMode: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each button passes a fixed value rather than flipping the current one. Tapping the already
    // selected theme calls onToggleDarkMode again with the same value.
    SegmentedRow(modifier = modifier) {
        ThemeButton(
            text = stringResource(R.string.settings_light_mode),
            selected = !isDarkMode,
            onClick = { onToggleDarkMode(false) },
            modifier = Modifier.weight(1f),
        )
        SegmentedDivider()
        ThemeButton(
            text = stringResource(R.string.settings_dark_mode),
            selected = isDarkMode,
            onClick = { onToggleDarkMode(true) },
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun TextSizeButton(
    textSize: Size2,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This when is an expression with no else branch, so it must cover every Size2 entry. Adding
    // an entry means mapping an icon here before the code compiles.
    val iconRes =
        when (textSize) {
            Size2.SMALL -> R.drawable.ic_text_size_small
            Size2.MEDIUM -> R.drawable.ic_text_size_medium
            Size2.LARGE -> R.drawable.ic_text_size_large
        }
    Box(
        modifier =
            modifier
                .height(60.dp)
                .background(if (selected) HallowTheme.colors.accent else HallowTheme.colors.surface)
                .debounceClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = textSize.name.lowercase(),
            tint =
                if (selected) {
                    HallowTheme.colors.onAccent
                } else {
                    HallowTheme.colors.onSurfaceVariant
                },
        )
    }
}

@Composable
private fun ThemeButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This button uses the same 60.dp height and the same accent and surface backgrounds as
    // TextSizeButton, so both rows look alike. Unselected text uses onSurface, while unselected
    // icons use onSurfaceVariant.
    Box(
        modifier =
            modifier
                .height(60.dp)
                .background(if (selected) HallowTheme.colors.accent else HallowTheme.colors.surface)
                .debounceClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color =
                if (selected) {
                    HallowTheme.colors.onAccent
                } else {
                    HallowTheme.colors.onSurface
                },
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.label,
        )
    }
}

@Composable
private fun SegmentedRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // height(IntrinsicSize.Min) gives the row a bounded height that matches its tallest child.
    // Without it, the dividers' fillMaxHeight would have no limit. Clipping comes before the
    // border, so selected segment backgrounds are cut to the rounded corners instead of spilling
    // past them.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clip(HallowTheme.shapes.medium)
                .border(
                    width = HallowTheme.dimens.borderWidth,
                    color = HallowTheme.colors.accent,
                    shape = HallowTheme.shapes.medium,
                ),
    ) {
        content()
    }
}

@Composable
private fun SegmentedDivider(modifier: Modifier = Modifier) {
    // The divider is as wide as the row border and uses the same accent color. Inner separators
    // therefore match the outer outline, and fillMaxHeight stretches each one to the row's
    // intrinsic height.
    Box(
        modifier =
            modifier
                .width(HallowTheme.dimens.borderWidth)
                .fillMaxHeight()
                .background(HallowTheme.colors.accent),
    )
}
