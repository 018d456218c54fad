/*
 * Shows a bottom sheet for choosing a guide. GuideDialog logs a view event, then draws one
 * GuideOption row for each guide in GuideDialogState. For each row it works out whether that guide
 * is selected and whether its audio preview is playing. Tapping a row reports the guide, then
 * hides the sheet in a coroutine, and onDismiss runs only after that coroutine completes.
 * GuideOption lays out the guide's images, name, tagline, an optional video label, a play or stop
 * control for the sample audio, and an optional description.
 */
package cylarix

import md.LocalAnalyticsTracker as LocalTrackerProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Guide
import components.AppIcons
import components.DraggableOptionsDialog
import components.ShadowOffsetShape
import components.OverlappingImages
import components.ProfileImage
import components.StopButton
import components.optionsRowColors
import kotlinx.coroutines.launch
import norvitra.IconButtonStyle
import norvitra.PrimaryIconButton
import app.settings.GuideDialogState
import theme.AppTheme

/**
 * Callers may pass their own sheetState, and the same instance is hidden when a guide is picked.
 * The default skips the half-expanded position. Leaving onAudioClick null removes the audio
 * controls from every row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuideDialog(
    state: GuideDialogState,
    onGuideSelected: (Guide) -> Unit,
    onDismiss: () -> Unit,
    onHideStart: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onAudioClick: ((Guide) -> Unit)? = null
) {
    val trackerProvider = LocalTrackerProvider.current
    // Keyed on Unit, so the event is logged once when the dialog enters composition and not again
    // as preview progress changes cause recomposition.
    LaunchedEffect(key1 = Unit) {
        trackerProvider.get()
            .logEventWithProperties("Viewed Guide Options", mapOf("source" to "player"))
    }

    DraggableOptionsDialog(
        onDismiss = onDismiss,
        modifier = modifier,
        title = stringResource(R.string.track_settings_guide),
        backgroundColor = Color.Transparent,
        sheetState = sheetState,
    ) {
        // This scope is cancelled when the sheet content leaves composition. invokeOnCompletion
        // also runs on cancellation, so onDismiss still fires in that case.
        val scope = rememberCoroutineScope()
        state.guides.forEach { guide ->
            val isSelected = when {
                // Rows are matched on defaultGuideId when both sides have one, and on guideIds
                // otherwise. For example, if both default IDs are 5, the row is selected even if
                // the guideIds differ. If selectedGuide is null, the comparison is against null,
                // so the row is selected only when guide.guideIds is also null.
                guide.defaultGuideId != null && state.selectedGuide?.defaultGuideId != null ->
                    guide.defaultGuideId == state.selectedGuide.defaultGuideId

                else -> guide.guideIds == state.selectedGuide?.guideIds
            }
            // hasVideo and playing both rely on Guide equality. Every row that is not playing gets
            // percent 0, so only the previewing row shows progress.
            GuideOption(
                guide = guide,
                hasVideo = state.guidesWithVideo.contains(guide),
                selected = isSelected,
                playing = state.playingGuide == guide,
                percent = if (state.playingGuide == guide) state.percentOfPreviewPlayed else 0f,
                onGuideClick = {
                    onGuideSelected(it)
                    scope.launch {
                        // onHideStart runs before the hide animation begins. hide() suspends until
                        // the sheet has finished hiding, and only then does the completion handler
                        // call onDismiss.
                        onHideStart()
                        sheetState.hide()
                    }.invokeOnCompletion { onDismiss() } // dismiss once the sheet hide has finished
                },
                onAudioClick = onAudioClick
            )
        }
    }
}

@Composable
private fun GuideOption(
    guide: Guide,
    hasVideo: Boolean,
    selected: Boolean,
    playing: Boolean,
    percent: Float,
    onGuideClick: (Guide) -> Unit,
    onAudioClick: ((Guide) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // A single remembered interaction source is shared by clickable and optionsRowColors so the
    // row colours can follow press state. With indication set to null, no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = optionsRowColors(selected, interactionSource)
    Column(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onGuideClick(guide) })
            .background(colors.backgroundColor(true).value, AppTheme.shapes.option)
            .padding(horizontal = AppTheme.dimens.paddingHorizontal, vertical = AppTheme.dimens.paddingVertical)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.rowSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When there are two or more images, only the first two are overlapped. With one image
            // or none, ProfileImage gets the first image's medium URL, or null for an empty list.
            if (guide.guideImages.size > 1) {
                val images = guide.guideImages.take(2).map { it.medium }
                OverlappingImages(
                    images[0],
                    images[1],
                    40.dp,
                    Modifier.size(64.dp),
                    2.dp,
                    direction = ShadowOffsetShape.OffsetDirection.BottomEnd
                )
            } else {
                ProfileImage(guide.guideImages.firstOrNull()?.medium, modifier = Modifier.size(64.dp))
            }

            // weight(1f) lets the text column take the width left over, which keeps the audio
            // control at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = guide.name,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.subtitle
                )
                Spacer(Modifier.size(AppTheme.dimens.textSpacing))
                Text(
                    text = guide.tagline,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption
                )
                if (hasVideo) {
                    Spacer(Modifier.size(AppTheme.dimens.textSpacing))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painterResource(AppIcons.video),
                            contentDescription = null,
                            tint = AppTheme.colors.textSecondary
                        )
                        Spacer(Modifier.size(AppTheme.dimens.iconSpacing))
                        Text(
                            text = stringResource(R.string.media_type_video),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            }

            // The audio control appears only when the guide has a sample URL and a handler was
            // given. Play and stop both call the same callback, and which button shows depends
            // only on playing.
            if (guide.sampleAudioUrl != null && onAudioClick != null) {
                if (playing) {
                    StopButton(
                        progress = percent,
                        onStopTimer = { onAudioClick(guide) },
                        modifier = Modifier.size(32.dp)
                    )
                } else {
                    PrimaryIconButton(
                        AppIcons.play,
                        IconButtonStyle.Secondary.size,
                        onClick = { onAudioClick(guide) }
                    )
                }
            }
        }

        // isNotBlank drops the description section for empty or whitespace-only text, along with
        // its spacer.
        if (guide.desc.isNotBlank()) {
            Spacer(Modifier.size(AppTheme.dimens.sectionSpacing))
            Text(
                text = guide.desc,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
        }
    }
}
