/*
 * Shows player settings as two modal bottom sheets: a root list of options and one sub-sheet per
 * PlayerOption, all driven by a CylaRixDialogState. When visibleSubdialog becomes non-null, the
 * root sheet is hidden, onRootDialogHidden runs, and the matching sub-dialog is shown with its own
 * sheet state. ViewModelContent binds CylaRixViewModel's state and methods to these callbacks
 * inside a forced dark theme. Each root row logs an analytics event before asking for its
 * sub-dialog through onDialogOpened. Both sheets report the start of any hide through onHideStart.
 */
package cylarix

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.Guide
import app.hallow.android.models.SleepTimeSetting
import app.hallow.android.models.Track
import app.hallow.android.utilities.AppConfig
import app.player.MediaTrackOption
import components.ColorTokens
import components.DraggableOptionsDialog
import components.navigationOptionRow
import kotlinx.coroutines.launch
import md.LocalAnalyticsTracker
import theme.ProvideTheme
import androidx.compose.ui.graphics.Color

/**
 * Holds no state of its own: what is visible comes from state, and every user action leaves
 * through a callback, so the caller must update state for anything to change.
 */
@Composable
fun CylaRixContent(
    state: CylaRixDialogState,
    onDialogOpened: (PlayerOption) -> Unit,
    onSoundSelected: (Int?) -> Unit,
    onVolumeChange: (Float) -> Unit,
    onGuideSelected: (Guide) -> Unit,
    onLengthSelected: (Track) -> Unit,
    onSpeedSelected: (AudioSpeedSetting) -> Unit,
    onQualitySelected: (MediaTrackOption?) -> Unit,
    onSleepTimeSelected: (SleepTimeSetting) -> Unit,
    onStopTimer: () -> Unit,
    onDismiss: () -> Unit,
    openSubscriptionDialog: () -> Unit,
    onHideStart: () -> Unit,
    onRootDialogHidden: () -> Unit
) {
    // Keyed on the flag, so it reruns only when the flag changes: openSubscriptionDialog fires
    // once per false-to-true change, not on every recomposition, and a change back to false does
    // nothing.
    LaunchedEffect(state.isSubscriptionScreenOpened) {
        if (state.isSubscriptionScreenOpened) {
            openSubscriptionDialog()
        }
    }

    // skipPartiallyExpanded makes the sheet move straight between expanded and hidden.
    // confirmValueChange always returns true, so no change is vetoed; it only serves to call
    // onHideStart as soon as a hide is requested, before the animation ends.
    val rootSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if (it == SheetValue.Hidden) {
                onHideStart()
            }
            true
        }
    )

    // When a sub-dialog is chosen, the root sheet animates away in a child coroutine;
    // invokeOnCompletion runs onRootDialogHidden once that job ends, whether the hide finished or
    // the job was cancelled because the key changed again or the effect left composition.
    LaunchedEffect(state.visibleSubdialog) {
        if (state.visibleSubdialog != null) {
            launch { rootSheetState.hide() }.invokeOnCompletion {
                onRootDialogHidden()
            }
        }
    }

    // Depends only on isRootDialogVisible, not on visibleSubdialog, so the root sheet and a
    // sub-dialog can both be composed while the root's hide animation runs.
    if (state.isRootDialogVisible) {
        RootDialog(
            state = state,
            sheetState = rootSheetState,
            onDialogOpened = onDialogOpened,
            onCloseClick = onDismiss
        )
    }

    // A separate state from the root sheet, so hiding the root does not affect the sub-sheet; one
    // instance is shared by whichever sub-dialog is showing, with the same hide hook.
    val subdialogSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if (it == SheetValue.Hidden) {
                onHideStart()
            }
            true
        }
    )

    // At most one sub-dialog is composed at a time, picked by visibleSubdialog.
    when (state.visibleSubdialog) {
        PlayerOption.BackgroundSounds -> BackgroundSoundsDialog(
            state = state,
            onDismiss = onDismiss,
            onSoundSelected = onSoundSelected,
            onVolumeChange = onVolumeChange,
            sheetState = subdialogSheetState
        )

        // GuideDialog and LengthDialog also receive onHideStart directly, besides the sheet-state
        // hook.
        PlayerOption.Guide -> GuideDialog(
            state = state.guideDialogState,
            onGuideSelected = onGuideSelected,
            onDismiss = onDismiss,
            onHideStart = onHideStart,
            sheetState = subdialogSheetState,
        )

        PlayerOption.Length -> LengthDialog(
            tracks = state.lengths,
            selectedTrackId = state.selectedLengthId,
            onLengthSelected = onLengthSelected,
            onHideStart = onHideStart,
            onDismiss = onDismiss,
            sheetState = subdialogSheetState
        )

        PlayerOption.Speed -> PlaybackSpeedDialog(
            speeds = state.playbackSpeeds,
            selectedSpeed = state.selectedSpeed,
            onSpeedSelected = onSpeedSelected,
            onDismiss = onDismiss,
            sheetState = subdialogSheetState
        )

        // A null option list becomes an empty list here; RootDialog offers the Quality row only
        // when the list has entries.
        PlayerOption.Quality -> PlaybackQualityDialog(
            qualityOptions = state.playbackQualityOptions ?: emptyList(),
            onQualitySelected = onQualitySelected,
            onDismiss = onDismiss,
            sheetState = subdialogSheetState
        )

        PlayerOption.Timer -> TimerDialog(
            sleepTimeSettings = state.sleepTimeSettings,
            setting = state.selectedSleepTimeSetting,
            remainingSeconds = state.secondsLeft,
            onSettingSelected = onSleepTimeSelected,
            onStopTimer = onStopTimer,
            onDismiss = onDismiss,
            sheetState = subdialogSheetState
        )

        // No sub-dialog is open; the branch keeps the when exhaustive.
        null -> {

        }
    }
}

/**
 * Wires the view model's state and callbacks into [CylaRixContent]
 */
@Composable
fun ViewModelContent(
    viewModel: CylaRixViewModel,
    onDismiss: () -> Unit,
    openSubscriptionDialog: () -> Unit,
    onHideStart: () -> Unit
) {
    // Dark mode is forced for this whole content, whatever theme surrounds it.
    ProvideTheme(darkMode = true) {
        with(viewModel) {
                // Inside with(viewModel) each function reference is bound to this view model.
                // onDismiss, openSubscriptionDialog and onHideStart pass through from the caller.
                // resetState runs only after the root sheet's hide job ends.
                CylaRixContent(
                    state = currentState,
                    onDialogOpened = ::showDialog,
                    onSoundSelected = ::selectPrayer,
                    onVolumeChange = ::setBackgroundSoundVolume,
                    onGuideSelected = ::changeGuide,
                    onLengthSelected = ::changeTrack,
                    onSpeedSelected = ::setAudioSpeed,
                    onQualitySelected = ::onMediaTrackSelected,
                    onSleepTimeSelected = ::setSleepTime,
                    onStopTimer = ::cancelSleepTimer,
                    onDismiss = onDismiss,
                    openSubscriptionDialog = openSubscriptionDialog,
                    onHideStart = onHideStart,
                    onRootDialogHidden = ::resetState
                )
        }
    }
}

/**
 * Creates root dialog
 */
@Composable
private fun RootDialog(
    state: CylaRixDialogState,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    onDialogOpened: (PlayerOption) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The tracker holder is read during composition; get() is called inside each click handler, so
    // tracking happens only on taps.
    val analyticsTracker = LocalAnalyticsTracker.current
    // A transparent scrim leaves the player behind visible; a dismiss request goes straight to
    // onCloseClick.
    DraggableOptionsDialog(
        onDismissRequest = onCloseClick,
        modifier = modifier,
        title = stringResource(R.string.settings_title),
        scrimColor = Color.Transparent,
        sheetState = sheetState,
    ) {
        with(state) {
            // Shown only when background sounds are enabled; with no selected title the subtitle
            // falls back to the localized "none" string.
            navigationOptionRow(
                subtitle = selectedBackgroundSoundTitle ?: stringResource(R.string.general_word_none),
                onClick = {
                    analyticsTracker.get().logMessage("Tapped Background Music")
                    onDialogOpened(PlayerOption.BackgroundSounds)
                },
                iconName = ColorTokens.backgroundSoundsIcon(),
                titleText = stringResource(R.string.track_settings_background_sounds),
                isVisible = isBackgroundSoundsEnabled
            )

            // The subtitle is the name of the entry in guides equal to selectedGuide; if nothing
            // is selected or the selection is not in the list, the subtitle is an empty string.
            navigationOptionRow(
                subtitle = guideDialogState.guides.firstOrNull { it == guideDialogState.selectedGuide }?.name
                    ?: "",
                onClick = {
                    val currentSelectedGuide = guideDialogState.selectedGuide
                    analyticsTracker.get().logEvent(
                        "Tapped Guide",
                        "guide" to currentSelectedGuide?.guideIds,
                        "guide_name" to currentSelectedGuide?.name,
                        "content_id" to contentId,
                        "content_type" to contentType,
                        "screen_name" to "track_settings"
                    )
                    onDialogOpened(PlayerOption.Guide)
                },
                iconName = ColorTokens.guideIcon(),
                titleText = stringResource(R.string.track_settings_guide)
            )

            // The subtitle is the description of the track whose id matches selectedLengthId, or
            // an empty string when none matches.
            navigationOptionRow(
                subtitle = lengths.firstOrNull { it.id == selectedLengthId }?.description ?: "",
                onClick = {
                    analyticsTracker.get().logEvent(
                        "Tapped Length",
                        "audio" to selectedLengthId,
                        "content_id" to contentId,
                        "content_type" to contentType,
                        "source" to "track_settings",
                        "screen_name" to "track_settings"
                    )
                    onDialogOpened(PlayerOption.Length)
                },
                iconName = ColorTokens.lengthIcon(),
                titleText = stringResource(R.string.media_options)
            )

            // Visibility follows isSpeedChangesEnabled; the subtitle is the selected speed's
            // display text.
            navigationOptionRow(
                subtitle = selectedSpeed.displayText(),
                onClick = {
                    analyticsTracker.get().logMessage("Tapped Playback Speed")
                    onDialogOpened(PlayerOption.Speed)
                },
                iconName = ColorTokens.speedIcon(),
                titleText = stringResource(R.string.track_settings_playback_speed),
                isVisible = isSpeedChangesEnabled
            )

            // The current quality is only shown when exactly one option is selected
            val selectedCount = playbackQualityOptions?.count { it.isSelected } ?: 0
            // Example: selections [true, false, false] give a count of 1, so
            // enabledPlaybackQuality supplies the label and icon; [true, true] or a null list give
            // 2 or 0, so the row shows the automatic label and the generic quality icon.
            val currentPlaybackQuality = if (selectedCount == 1) {
                enabledPlaybackQuality
            } else null

            // Unlike the other rows, this one is left out of composition entirely when the config
            // hides quality or there are no options, instead of using isVisible.
            if (!AppConfig.shouldHidePlaybackQuality() && !playbackQualityOptions.isNullOrEmpty()) {
                navigationOptionRow(
                    subtitle = currentPlaybackQuality?.getQualityLabel()
                        ?: stringResource(R.string.track_settings_quality_automatic),
                    onClick = {
                        analyticsTracker.get().logMessage("Tapped Playback Quality")
                        onDialogOpened(PlayerOption.Quality)
                    },
                    iconName = currentPlaybackQuality?.getQualityIconRes() ?: ColorTokens.qualityIcon(),
                    titleText = stringResource(R.string.track_settings_quality),
                    isVisible = true
                )
            }

            // The subtitle comes from the state's sleepTimerText(); the tap logs content id and
            // type, then opens the Timer sub-dialog.
            navigationOptionRow(
                subtitle = sleepTimerText(),
                iconName = ColorTokens.timerIcon(),
                titleText = stringResource(R.string.track_settings_timer),
                onClick = {
                    analyticsTracker.get().logEvent(
                        "Tapped Sleep Timer",
                        "content_id" to state.contentId,
                        "content_type" to state.contentType,
                        "source" to "track_settings"
                    )
                    onDialogOpened(PlayerOption.Timer)
                },
            )
        }
    }
}
