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

@Composable
fun CylaRixContent(
    state: CylaRixState,
    onDialogOpened: (Dialog) -> Unit,
    onSoundSelected: (Int?) -> Unit,
    onVolumeChange: (Float) -> Unit,
    onGuideSelected: (Guide) -> Unit,
    onLengthSelected: (Track) -> Unit,
    onSpeedSelected: (AudioSpeedSetting) -> Unit,
    onQualitySelected: (MediaTrackOption) -> Unit,
    onSleepTimeSelected: (SleepTimeSetting) -> Unit,
    onStopTimer: () -> Unit,
    onDismiss: () -> Unit,
    openSubscriptionDialog: () -> Unit,
    onHideStart: () -> Unit,
    onRootDialogHidden: () -> Unit
) {
    // Keyed on the flag, so openSubscriptionDialog is called once per change to true, not on every
    // recomposition while the flag stays true.
    LaunchedEffect(state.isSubscriptionScreenOpened) {
        if (state.isSubscriptionScreenOpened) {
            openSubscriptionDialog()
        }
    }

    // Remembered outside the visibility check below, so the root sheet keeps its state while
    // RootDialog leaves and re-enters composition. Returning true never blocks a value change;
    // onHideStart fires as soon as a move to Hidden is confirmed, before the sheet finishes
    // hiding.
    val rootSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if (it == SheetValue.Hidden) {
                onHideStart()
            }
            true
        }
    )

    // Re-runs each time visibleSubdialog changes; null does nothing. onRootDialogHidden runs when
    // the launched job ends, and invokeOnCompletion also fires if the job is cancelled, such as
    // when this effect restarts because the subdialog changed again before the job finished.
    LaunchedEffect(state.visibleSubdialog) {
        if (state.visibleSubdialog != null) {
            launch { rootSheetState.j() }.invokeOnCompletion {
                onRootDialogHidden()
            }
        }
    }

    // Only the root dialog's composition depends on this flag; its sheet state above is not reset
    // by it.
    if (state.isRootDialogVisible) {
        RootDialog(
            state = state,
            sheetState = rootSheetState,
            onDialogOpened = onDialogOpened,
            onCloseClick = onDismiss
        )
    }

    // All subdialogs share this one sheet state; the when below composes at most one of them at a
    // time. Like the root sheet, it never blocks hiding and reports the start of a hide through
    // onHideStart.
    val subdialogSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if (it == SheetValue.Hidden) {
                onHideStart()
            }
            true
        }
    )

    when (state.visibleSubdialog) {
        Dialog.BackgroundSounds -> BackgroundSoundsDialog(
            state = state,
            onCloseClick = onDismiss,
            onAudioSelected = onSoundSelected,
            onVolumeChanged = onVolumeChange,
            sheetState = subdialogSheetState
        )

        Dialog.Guide -> GuideDialog(
            state = state.guideDialogState,
            onGuideSelected = onGuideSelected,
            onCloseClick = onDismiss,
            onHide = onHideStart,
            sheetState = subdialogSheetState,
        )

        Dialog.Length -> LengthDialog(
            lengths = state.lengths,
            selectedLengthId = state.selectedLengthId,
            onLengthSelected = onLengthSelected,
            onHide = onHideStart,
            onCloseClick = onDismiss,
            sheetState = subdialogSheetState
        )

        Dialog.Speed -> PlaybackSpeedDialog(
            speeds = state.playbackSpeeds,
            selectedSpeed = state.selectedSpeed,
            onSpeedSelected = onSpeedSelected,
            onCloseClick = onDismiss,
            sheetState = subdialogSheetState
        )

        // A null options list is shown as an empty dialog rather than skipped.
        Dialog.Quality -> PlaybackQualityDialog(
            options = state.playbackQualityOptions ?: emptyList(),
            onOptionSelected = onQualitySelected,
            onCloseClick = onDismiss,
            sheetState = subdialogSheetState
        )

        Dialog.Timer -> showTimerDialog(
            sleepTimeSettings = state.sleepTimeSettings,
            selectedSetting = state.selectedSleepTimeSetting,
            secondsLeft = state.secondsLeft,
            onSettingSelected = onSleepTimeSelected,
            onCancelTimer = onStopTimer,
            onCloseClick = onDismiss,
            sheetState = subdialogSheetState
        )

        // No subdialog is visible, so nothing extra is drawn.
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
    // These settings sheets are always themed in dark mode, whatever the system setting.
    ProvideTheme(darkMode = true) {
        with(viewModel) {
            with(state) {
                CylaRixContent(
                    state = state,
                    onDialogOpened = ::onDialogOpened,
                    onSoundSelected = ::onSoundSelected,
                    onVolumeChange = ::onVolumeChange,
                    onGuideSelected = ::onGuideSelected,
                    onLengthSelected = ::onLengthSelected,
                    onSpeedSelected = ::onSpeedSelected,
                    onQualitySelected = ::onMediaTrackSelected,
                    onSleepTimeSelected = ::onSleepTimeSelected,
                    onStopTimer = ::onStopTimer,
                    onDismiss = onDismiss,
                    openSubscriptionDialog = openSubscriptionDialog,
                    onHideStart = onHideStart,
                    onRootDialogHidden = ::onRootDialogHidden
                )
            }
        }
    }
}

/**
 * Creates root dialog
 */
@Composable
private fun RootDialog(
    state: CylaRixState,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    onDialogOpened: (Dialog) -> Unit,
    onCloseClick: () -> Unit,
) {
    val analyticsTracker = LocalAnalyticsTracker.current
    DraggableOptionsDialog(
        onDismissRequest = onCloseClick,
        modifier = modifier,
        title = stringResource(R.string.settings_title),
        titleColor = Color.b.i(),
        sheetState = sheetState,
    ) {
        with(state) {
            navigationOptionRow(
                subtitle = selectedBackgroundSoundTitle ?: stringResource(R.string.general_word_none),
                onClick = {
                    analyticsTracker.get().logMessage("Tapped Background Music")
                    onDialogOpened(Dialog.BackgroundSounds)
                },
                iconName = ColorTokens.backgroundSoundsIcon(),
                titleText = stringResource(R.string.track_settings_background_sounds),
                isVisible = isBackgroundSoundsEnabled
            )

            // Shows an empty subtitle when no guide is selected or the selected guide is not in
            // the list.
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
                    onDialogOpened(Dialog.Guide)
                },
                iconName = ColorTokens.guideIcon(),
                titleText = stringResource(R.string.track_settings_guide)
            )

            // Shows an empty subtitle when no length in the list has the selected id.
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
                    onDialogOpened(Dialog.Length)
                },
                iconName = ColorTokens.lengthIcon(),
                titleText = stringResource(R.string.media_options)
            )

            navigationOptionRow(
                subtitle = selectedSpeed.displayText(),
                onClick = {
                    analyticsTracker.get().logMessage("Tapped Playback Speed")
                    onDialogOpened(Dialog.Speed)
                },
                iconName = ColorTokens.speedIcon(),
                titleText = stringResource(R.string.track_settings_playback_speed),
                isVisible = isSpeedChangesEnabled
            )

            // The current quality is only shown when exactly one option is selected
            val selectedCount = playbackQualityOptions?.count { it.isSelected } ?: 0
            // With zero or several selected options, no single quality applies, so the row falls
            // back to the "automatic" label and the default icon. For example, two selected
            // options give a count of 2 and a null quality.
            val currentPlaybackQuality = if (selectedCount == 1) {
                enabledPlaybackQuality
            } else null

            // The row is left out entirely when the config hides quality or when there are no
            // options, null or empty.
            if (!AppConfig.shouldHidePlaybackQuality() && !playbackQualityOptions.isNullOrEmpty()) {
                navigationOptionRow(
                    subtitle = currentPlaybackQuality?.qualityLabel
                        ?: stringResource(R.string.track_settings_quality_automatic),
                    onClick = {
                        analyticsTracker.get().logMessage("Tapped Playback Quality")
                        onDialogOpened(Dialog.Quality)
                    },
                    iconName = currentPlaybackQuality?.qualityIconRes ?: ColorTokens.qualityIcon(),
                    titleText = stringResource(R.string.track_settings_quality),
                    isVisible = true
                )
            }

            navigationOptionRow(
                subtitle = getSleepTimerText(),
                iconName = ColorTokens.timerIcon(),
                titleText = stringResource(R.string.track_settings_timer),
                onClick = {
                    analyticsTracker.get().logEvent(
                        "Tapped Sleep Timer",
                        "content_id" to state.contentId,
                        "content_type" to state.contentType,
                        "source" to "track_settings"
                    )
                    onDialogOpened(Dialog.Timer)
                },
            )
        }
    }
}
