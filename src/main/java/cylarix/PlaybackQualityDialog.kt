/*
 * Shows a bottom sheet for choosing playback quality. It has an automatic row first and then one
 * row for each option that has a quality label. Opening the sheet logs one analytics view event.
 * Tapping automatic passes null to onQualitySelected, and tapping any other row passes that
 * option. Highlighting follows the options' own isSelected flags, and automatic wins whenever the
 * flags do not pick exactly one option.
 */
package cylarix

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.player.MediaTrackOption
import components.defaultOptionRow
import components.DraggableOptionsDialog
import md.LocalAnalyticsTracker as LocalAnalytics
import theme.HallowTheme

/**
 * By default the sheet skips its partially expanded state and opens fully.
 */
@Composable
fun PlaybackQualityDialog(
    qualityOptions: List<MediaTrackOption>,
    onQualitySelected: (MediaTrackOption?) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
) {
    val analytics = LocalAnalytics.current

    // Because the key is Unit, the view event is logged once each time the sheet enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.get().logEvent(
            "Viewed Quality Options",
            "source" to "player",
        )
    }

    DraggableOptionsDialog(
        onDismiss = onDismiss,
        modifier = modifier,
        title = stringResource(R.string.track_settings_quality),
        options = {
            val selectedCount = qualityOptions.count { it.isSelected }
            // Automatic counts as selected unless exactly one option is selected.
            val automaticSelected = selectedCount != 1

            defaultOptionRow(
                text = stringResource(R.string.track_settings_quality_automatic),
                onClick = {
                    onQualitySelected(null)
                },
                isSelected = automaticSelected,
                color = if (automaticSelected) {
                    // A highlighted row uses the primary color, and every other row uses the
                    // secondary color.
                    HallowTheme.colors.primary
                } else {
                    HallowTheme.colors.secondary
                },
            )

            qualityOptions.forEach { qualityOption ->
                qualityOption.getQualityLabel()?.let { label ->
                    val isSelected = qualityOption.isSelected && !automaticSelected
                    // Options whose getQualityLabel returns null get no row. An option is
                    // highlighted only when it is the single selected one. For example, if two
                    // options are both flagged, selectedCount is 2, so automatic is highlighted
                    // and neither option is.
                    defaultOptionRow(
                        text = label,
                        onClick = {
                            onQualitySelected(qualityOption)
                        },
                        isSelected = isSelected,
                        iconRes = qualityOption.getQualityIconRes(),
                        color = if (qualityOption.isSelected && !automaticSelected) {
                            HallowTheme.colors.primary
                        } else {
                            HallowTheme.colors.secondary
                        },
                    )
                }
            }
        },
        scrimColor = Color.Unspecified,
        sheetState = sheetState,
    )
}
