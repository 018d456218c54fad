/*
 * Holds the immutable state behind a player options dialog: which subdialog is open, background
 * sound choices and volume, track lengths, playback speeds, quality options and the sleep timer.
 * The selected quality and the countdown text are derived from these fields each time they are
 * read, not stored.
 */
package cylarix

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.SleepTimeSetting
import app.hallow.android.models.Track
import app.player.MediaTrackOption
import app.settings.GuideDialogState

/**
 * isRootDialogVisible defaults to true exactly when no subdialog is passed at construction; copy()
 * keeps the old value unless it is given too, so the two stay in step only when both are passed.
 */
data class CylaRixDialogState(
    val visibleSubdialog: PlayerOption? = null,
    val isRootDialogVisible: Boolean = visibleSubdialog == null,
    val selectedBackgroundSoundId: Int? = null,
    val selectedBackgroundSoundTitle: String? = null,
    val isBackgroundSoundsEnabled: Boolean = false,
    val backgroundSounds: List<BackgroundSound> = listOf(),
    val isBackgroundSoundsDoneLoading: Boolean = false,
    val backgroundSoundVolume: Float = 0f,
    val isBackgroundSoundVolumeEnabled: Boolean = false,
    val guideDialogState: GuideDialogState = GuideDialogState(),
    val lengths: List<Track> = listOf(),
    val selectedLengthId: Long = 0L,
    val playbackSpeeds: List<AudioSpeedSetting> = listOf(),
    val selectedSpeed: AudioSpeedSetting = AudioSpeedSetting.NORMAL,
    val playbackQualityOptions: List<MediaTrackOption>? = null,
    val isSpeedChangesEnabled: Boolean = false,
    val selectedSleepTimeSetting: SleepTimeSetting? = null,
    val sleepTimeSettings: List<SleepTimeSetting> = listOf(),
    val secondsLeft: Int = 0,
    val isSubscriptionScreenOpened: Boolean = false,
    val contentId: Long? = 0L,
    val contentType: String? = null
) {
    /**
     * Returns the first option flagged as selected, or null when the list is null, empty or has no
     * selected entry.
     */
    val enabledPlaybackQuality: MediaTrackOption?
        get() = playbackQualityOptions?.firstOrNull { it.isSelected }

    @Composable
    fun sleepTimerText(): String {
        // Shows the "none" text whenever no timer setting is chosen, ignoring any leftover
        // secondsLeft.
        return if (selectedSleepTimeSetting == null) {
            stringResource(R.string.general_word_none)
        } else {
            // Integer division and remainder split the countdown: secondsLeft 125 gives 2 minutes
            // and 5 seconds.
            val minutesLeft = secondsLeft / 60
            val secondsNumber = secondsLeft % 60
            stringResource(R.string.sleep_timer_indicator_v2, minutesLeft, secondsNumber)
        }
    }
}
