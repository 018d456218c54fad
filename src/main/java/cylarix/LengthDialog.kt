/*
 * Shows a bottom-sheet dialog that lists a content item's tracks in a video section and an audio
 * section, and lets the user pick one. LengthDialog logs a view event once, filters the tracks by
 * media type and draws each one through LengthOption, which renders a selectable row with the
 * track's length and an optional trailing icon. Picking a row first reports the track to the
 * caller, then calls onHideStart and animates the sheet closed, and only after that coroutine ends
 * calls onDismiss. The same sheetState drives both the shown sheet and the hide call, so the
 * animation acts on the visible sheet.
 */
package cylarix

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.MediaType
import app.hallow.android.models.Track
import components.ColorTokens
import components.DraggableOptionsDialog
import components.OptionRow
import kotlinx.coroutines.launch
import components.optionsRowColors as optionRowColors
import md.AnalyticsProvider
import theme.HallowTheme

/**
 * The default state skips the half-open stop, so the sheet is either fully shown or hidden; a
 * caller can pass its own state to observe or drive it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LengthDialog(
    tracks: List<Track>,
    selectedTrackId: Long,
    onLengthSelected: (Track) -> Unit,
    onDismiss: () -> Unit,
    onHideStart: () -> Unit,
    dialogScope: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    val analytics = AnalyticsProvider.current
    // Keyed on Unit, so the event is logged once when the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analytics.get().logEvent("Viewed Media Options", "screen_name" to "track_settings")
    }
    DraggableOptionsDialog(
        onDismiss,
        dialogScope,
        stringResource(R.string.media_options),
        backgroundColor = Color.Transparent,
        sheetState = sheetState,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // A track whose media type is neither video nor audio lands in neither list and is not
        // shown; each list keeps the input order.
        val videoTracks = tracks.filter { it.mediaType == MediaType.VIDEO }
        val audioTracks = tracks.filter { it.mediaType == MediaType.AUDIO }

        // Each header is drawn only when its list has tracks, so an empty section leaves no lone
        // title.
        if (videoTracks.isNotEmpty()) {
            Text(
                text = stringResource(R.string.media_type_video),
                modifier = Modifier.padding(HallowTheme.spacing.medium),
                color = HallowTheme.colors.text,
                style = HallowTheme.typography.title,
            )
        }
        videoTracks.forEach { track ->
            LengthOption(
                track = track,
                isSelectedTrack = track.id == selectedTrackId,
                onTrackSelected = {
                    onLengthSelected(it)
                    coroutineScope.launch {
                        onHideStart()
                        sheetState.hide()
                    }.invokeOnCompletion {
                        onDismiss()
                    }
                },
            )
        }

        if (audioTracks.isNotEmpty()) {
            Text(
                text = stringResource(R.string.media_type_audio),
                modifier = Modifier.padding(HallowTheme.spacing.medium),
                color = HallowTheme.colors.text,
                style = HallowTheme.typography.title,
            )
        }
        // Audio rows use the same sequence as video rows: report the track, hide the sheet, then
        // dismiss.
        audioTracks.forEach { track ->
            LengthOption(
                track = track,
                isSelectedTrack = track.id == selectedTrackId,
                onTrackSelected = {
                    onLengthSelected(it)
                    coroutineScope.launch {
                        onHideStart()
                        sheetState.hide()
                    }.invokeOnCompletion {
                        onDismiss()
                    }
                },
            )
        }
    }
}

@Composable
private fun LengthOption(
    track: Track,
    isSelectedTrack: Boolean,
    onTrackSelected: (Track) -> Unit,
    dialogScope: Modifier = Modifier,
) {
    // Remembered so the pressed state survives recomposition; the same instance goes to both the
    // colors and the row, so both react to the same touches.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = optionRowColors(isSelectedTrack, interactionSource)
    // This one color is used for both the text and the icon, so they always match.
    val optionColor by colors.contentColor(true)
    OptionRow(
        { onTrackSelected(track) },
        dialogScope,
        isSelectedTrack,
        true,
        interactionSource,
        colors,
    ) {
        Text(
            text = track.length ?: "",
            modifier = Modifier.weight(1f).padding(start = HallowTheme.spacing.small),
            color = optionColor,
            style = HallowTheme.typography.body,
        )
        // Tracks without access show a trailing icon unless selected, the selected one shows its own.
        when {
            // Example: a locked, unselected track gets circleIcon; a selected track, locked or
            // not, gets checkIcon; an accessible, unselected track gets no spacer and no icon.
            !track.hasAccess || isSelectedTrack -> {
                Spacer(Modifier.width(HallowTheme.spacing.medium))
                Icon(
                    painterResource(if (isSelectedTrack) ColorTokens.checkIcon else ColorTokens.circleIcon),
                    null,
                    Modifier.size(24.dp),
                    optionColor,
                )
            }
            else -> { }
        }
    }
}
