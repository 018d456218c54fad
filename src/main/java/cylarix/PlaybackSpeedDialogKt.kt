/*
 * Shows a bottom sheet listing playback speeds and reports a tapped speed through onSpeedSelected.
 * The sheet never changes the highlighted speed itself; the caller must pass a new selectedSpeed
 * for the highlight to move. A view event is logged when the sheet first appears, and the rows are
 * built by speedOptionsContent inside the shared draggable options dialog.
 */
package cylarix

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.AudioSpeedSetting
import components.DraggableOptionsDialog
import components.defaultOptionRow
import md.LocalAnalyticsTracker as LocalEventLogger
import theme.AppTheme
import androidx.compose.ui.graphics.Color

/**
 * The default sheetState skips the partially expanded position, so the sheet opens fully; callers
 * can pass their own state to drive it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaybackSpeedDialog(
    speeds: List<AudioSpeedSetting>,
    selectedSpeed: AudioSpeedSetting,
    onSpeedSelected: (AudioSpeedSetting) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    val eventLogger = LocalEventLogger.current

    // Logged once when the dialog enters the composition
    LaunchedEffect(Unit) {
        eventLogger.get().logEvent("Viewed Speed Options", "source" to "player")
    }

    // A transparent scrim leaves the player behind the sheet undimmed.
    DraggableOptionsDialog(
        onDismiss = onDismiss,
        modifier = modifier,
        title = stringResource(R.string.track_settings_playback_speed),
        scrimColor = Color.Transparent,
        sheetState = sheetState,
        options = {
            speedOptionsContent(
                speeds = speeds,
                onSpeedSelected = onSpeedSelected,
                selectedSpeed = selectedSpeed
            )
        }
    )
}

/**
 * Emits one row per speed in list order; an empty list yields an empty sheet.
 */
@Composable
private fun speedOptionsContent(
    speeds: List<AudioSpeedSetting>,
    onSpeedSelected: (AudioSpeedSetting) -> Unit,
    selectedSpeed: AudioSpeedSetting
) {
    // Selection is matched by equality, so if selectedSpeed is not in speeds no row is
    // highlighted.
    speeds.forEach { speed ->
        defaultOptionRow(
            label = speed.displayText(),
            onClick = { onSpeedSelected(speed) },
            isSelected = speed == selectedSpeed,
            color = if (speed == selectedSpeed) {
                AppTheme.colors.optionSelected
            } else {
                AppTheme.colors.optionUnselected
            }
        )
    }
}
