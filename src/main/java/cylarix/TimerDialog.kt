/*
 * Shows a bottom sheet for a sleep timer that switches between a list of timeout options and a
 * running countdown. TimerDialog puts the content inside DraggableOptionsDialog with a transparent
 * color argument, and the content animates whenever the passed setting changes. A null setting
 * lists every entry of sleepTimeSettings, and a tap reports that entry through onSettingSelected.
 * A non-null setting shows remainingSeconds as minutes and seconds above a stop button. The caller
 * holds the chosen setting and the countdown, and this code only reads them and reports taps.
 */
package cylarix

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.SleepTimeSetting
import components.DraggableOptionsDialog
import components.StopButton
import components.defaultOptionRow
import theme.HallowTheme
import androidx.compose.ui.graphics.Color

/**
 * The default sheet state skips the partially expanded position, so the sheet is either fully open
 * or hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimerDialog(
    sleepTimeSettings: List<SleepTimeSetting>,
    setting: SleepTimeSetting?,
    remainingSeconds: Int,
    onSettingSelected: (SleepTimeSetting) -> Unit,
    onStopTimer: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    DraggableOptionsDialog(
        onDismiss,
        modifier,
        stringResource(R.string.track_settings_timer),
        Color.Transparent,
        sheetState = sheetState,
    ) {
        timerOptionsContent(
            setting = setting,
            remainingSeconds = remainingSeconds,
            onStopTimer = onStopTimer,
            sleepTimeSettings = sleepTimeSettings,
            onSettingSelected = onSettingSelected,
        )
    }
}

@Composable
private fun ColumnScope.timerOptionsContent(
    setting: SleepTimeSetting?,
    remainingSeconds: Int,
    onStopTimer: () -> Unit,
    sleepTimeSettings: List<SleepTimeSetting>,
    onSettingSelected: (SleepTimeSetting) -> Unit,
) {
    // The transition runs on every change of setting. A swap from one non-null setting to a
    // different non-null one also slides left, because only the new target is checked.
    AnimatedContent(
        targetState = setting,
        transitionSpec = {
            // Slide one way into the countdown and the other way back to the option list
            val direction = if (targetState != null) {
                AnimatedContentTransitionScope.SlideDirection.Left
            } else {
                AnimatedContentTransitionScope.SlideDirection.Right
            }
            slideIntoContainer(direction) togetherWith slideOutOfContainer(direction)
        }
    ) { targetSetting ->
        timerCountdown(
            remainingSeconds = remainingSeconds,
            onStopTimer = onStopTimer,
            sleepTimeSettings = sleepTimeSettings,
            onSettingSelected = onSettingSelected,
            setting = targetSetting,
        )
    }
}

@Composable
private fun AnimatedContentScope.timerCountdown(
    remainingSeconds: Int,
    onStopTimer: () -> Unit,
    sleepTimeSettings: List<SleepTimeSetting>,
    onSettingSelected: (SleepTimeSetting) -> Unit,
    setting: SleepTimeSetting?,
) {
    // With a null setting, remainingSeconds is ignored and only the option list is drawn.
    if (setting != null) {
        val timeoutLengthSeconds = setting.timeoutLengthSeconds
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Minutes are not wrapped at an hour. For example, 3725 seconds shows "62", ":",
                // "05", and %02d pads single digits but lets three-digit minutes through. Equal
                // weights on both number fields, with End and Start alignment, keep the colon
                // centred.
                Text(
                    text = String.format("%02d", remainingSeconds / 60),
                    modifier = Modifier.weight(1f),
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                    style = HallowTheme.typography.display,
                )
                Text(
                    text = ":",
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.display,
                )
                Text(
                    text = String.format("%02d", remainingSeconds % 60),
                    modifier = Modifier.weight(1f),
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = HallowTheme.typography.display,
                )
            }

            Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingMedium))

            // The fraction uses float division because the left side is converted first. For
            // example, 90 remaining of a 300-second timeout gives 0.3. A zero timeout yields
            // Infinity or NaN rather than throwing.
            StopButton(
                remainingSeconds.toFloat() / timeoutLengthSeconds,
                onStopTimer,
                Modifier
                    .size(64.dp)
            )

            Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))
        }
    } else {
        Column {
            // The loop variable shadows the parameter, which is null in this branch. Each row's
            // lambda captures its own entry, so a tap reports the matching setting. An empty list
            // leaves an empty column.
            for (setting in sleepTimeSettings) {
                val text = setting.getText()
                defaultOptionRow(text, { onSettingSelected(setting) })
            }
        }
    }
}
