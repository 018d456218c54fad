/*
 * Backs a player settings dialog with one Compose state object, seeded from the player state at
 * construction and then kept current by coroutines that collect the player's flows in init. User
 * actions (guide, length, speed, video size, sleep timer, background sound and volume) change that
 * state through updateStateSafely, then pass the change to the media controller, user repository
 * or settings store, often with a tracking event. The sleep countdown runs in a single timeoutJob,
 * restarted either by the combined sleep timer flows or by setSleepTime. Background sounds load
 * only when their subdialog is shown, and the loaded items are kept so that selectPrayer can hand
 * the matching one to the controller.
 */
package cylarix

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.Guide
import app.hallow.android.models.MediaType
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SleepTimeSetting
import app.hallow.android.models.Track
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.QueueRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventTracker
import app.player.AudioPlayerState
import app.player.MediaControllerManager
import app.player.MediaTrackOption
import app.settings.GuideDialogState
import logging.DebugLog
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The tracker is injected lazily and fetched with get() at each event, so it is only created once
 * the first event is sent.
 */
class CylaRixViewModel(
    private val audioPlayerState: AudioPlayerState,
    private val mediaControllerManager: MediaControllerManager,
    private val queueRepository: QueueRepository,
    private val prayerRepository: PrayerRepository,
    private val userRepository: UserRepository,
    private val tracker: Lazy<EventTracker>,
    private val settingsRepository: SessionStore,
) : ViewModel() {
    /**
     * Initial snapshot read once from the player and settings store; the collectors in init
     * replace the live fields later. Background volume starts enabled only when a background
     * prayer id is already set.
     */
    private val state = mutableStateOf(
        CylaRixDialogState(
            selectedBackgroundSoundId = audioPlayerState.backgroundQueuePrayerId,
            selectedBackgroundSoundTitle = audioPlayerState.currentPrayerFlow.value,
            backgroundSoundVolume = settingsRepository.getVolume(),
            isBackgroundSoundVolumeEnabled = audioPlayerState.backgroundQueuePrayerId != null,
            playbackSpeeds = listOf(
                AudioSpeedSetting.SLOWEST,
                AudioSpeedSetting.SLOWER,
                AudioSpeedSetting.SLOW,
                AudioSpeedSetting.NORMAL,
                AudioSpeedSetting.FAST,
                AudioSpeedSetting.FASTER,
                AudioSpeedSetting.FASTEST,
                AudioSpeedSetting.HYPER,
            ),
            selectedSpeed = audioPlayerState.audioSpeedState.value,
            playbackQualityOptions = audioPlayerState.prayerQueue.value,
            isSpeedChangesEnabled = audioPlayerState.speedChangesEnabledState.value,
            selectedSleepTimeSetting = audioPlayerState.sleepTimerState.value,
            sleepTimeSettings = listOf(
                SleepTimeSetting.FIFTEEN_MIN,
                SleepTimeSetting.THIRTY_MIN,
                SleepTimeSetting.SIXTY_MIN,
                SleepTimeSetting.NINETY_MIN,
            ),
        )
    )
    /**
     * Filled only by a successful loadPrayers; until then selectPrayer finds no match and passes
     * null to setBackgroundMusic.
     */
    private var prayerQueueItems = emptyList<QueueItem.PrayerQueueItem>()
    val currentState: CylaRixDialogState get() = state.value
    /**
     * Holds the running countdown coroutine; every start or cancel of the timer goes through this
     * one reference.
     */
    private var timeoutJob: Job? = null

    /**
     * Each launch collects one player flow for the lifetime of viewModelScope and copies its value
     * into the matching state field.
     */
    init {
        viewModelScope.launch {
            audioPlayerState.backgroundStartedState.collect { isEnabled ->
                updateStateSafely { it.copy(isBackgroundSoundsEnabled = isEnabled) }
            }
        }

        viewModelScope.launch {
            // A null metadata or a non-prayer item leaves no guides and no lengths, and sets
            // selectedLengthId to 0.
            audioPlayerState.currentPrayerState.collect { metadata ->
                val prayerQueueItem = metadata?.item as? QueueItem.PrayerQueueItem
                val prayer = prayerQueueItem?.prayer
                val track = metadata?.item?.selectedAudio
                // The current guide is the first selectable guide whose guideIds equal those of
                // the selected track; its tracks become the offered lengths.
                val guideFromQueue = (prayer?.selectableGuides ?: emptyList()).firstOrNull {
                    it.guideIds == track?.guideIds
                }
                val guides = (prayer?.selectableGuides ?: emptyList())
                // Only guides that offer at least one video track
                val eligibleGuides = guides.filter { guide ->
                    guide.tracks.any { guideTrack ->
                        guideTrack.mediaType == MediaType.VIDEO
                    }
                }
                updateStateSafely {
                    it.copy(
                        guideDialogState = GuideDialogState(
                            guides, eligibleGuides, guideFromQueue
                        ),
                        lengths = guideFromQueue?.tracks ?: emptyList(),
                        selectedLengthId = track?.id ?: 0L,
                        contentId = metadata?.item?.contentId,
                        contentType = metadata?.item?.type?.value
                    )
                }
            }
        }

        viewModelScope.launch {
            audioPlayerState.currentPrayerFlow.collect { title ->
                updateStateSafely { it.copy(selectedBackgroundSoundTitle = title) }
            }
        }

        viewModelScope.launch {
            audioPlayerState.audioSpeedState.collect { speed ->
                updateStateSafely { it.copy(selectedSpeed = speed) }
            }
        }

        viewModelScope.launch {
            audioPlayerState.speedChangesEnabledState.collect { isEnabled ->
                updateStateSafely { it.copy(isSpeedChangesEnabled = isEnabled) }
            }
        }

        viewModelScope.launch {
            audioPlayerState.prayerQueue.collect { options ->
                updateStateSafely { it.copy(playbackQualityOptions = options) }
            }
        }

        viewModelScope.launch {
            // Restarts the countdown whenever the sleep timer or its timeout changes
            combine(
                audioPlayerState.sleepTimerState,
                audioPlayerState.sleepTimeoutState
            ) { setting, timeout ->
                timeoutJob?.cancelAndJoin()
                // Both the setting and the deadline must be present; if either is null, the
                // selection is cleared and the countdown shows 0.
                if (setting != null && timeout != null) {
                    updateStateSafely { it.copy(selectedSleepTimeSetting = setting) }
                    startSleepTimer(setting, timeout)
                } else {
                    updateStateSafely { it.copy(selectedSleepTimeSetting = null, secondsLeft = 0) }
                }
            }.collect()
        }
    }

    /**
     * The deadline is an absolute time in epoch milliseconds: the player's timeout when given,
     * otherwise setting.timeoutMs. secondsLeft is computed once and then decremented every second
     * instead of being recomputed. For example, 90,500 ms before the deadline it truncates to 90
     * and shows 90, 89 and so on until the clock passes the deadline. The last value shown stays,
     * because this loop never sets it to 0.
     */
    private fun startSleepTimer(setting: SleepTimeSetting, existingTimeout: Long? = null) {
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            val timeoutAt = existingTimeout ?: setting.timeoutMs

            var secondsLeft =
                TimeUnit.MILLISECONDS.toSeconds(timeoutAt - System.currentTimeMillis()).toInt()
            while (timeoutAt >= System.currentTimeMillis()) {
                updateStateSafely { it.copy(secondsLeft = secondsLeft) }
                delay(1000L)
                secondsLeft -= 1
            }
        }
    }

    private fun setState(newState: CylaRixDialogState) {
        state.value = newState
    }

    /**
     * Locking on the view model makes the read, copy and write one step, so updates from several
     * collectors and UI calls do not overwrite each other.
     */
    private fun updateStateSafely(update: (CylaRixDialogState) -> CylaRixDialogState) {
        synchronized(this) {
            setState(update(currentState))
        }
    }

    /**
     * Each call starts a new request, and nothing stops repeated calls. An exception thrown by the
     * fallback repository is caught and turned into a failure, so the loading flag is still set.
     */
    private fun loadPrayers() {
        viewModelScope.launch {
            // Falls back to the prayer repository when the queue request fails
            val result = when (val queueResult = queueRepository.getBackgroundTracks()) {
                is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(queueResult.value)
                is ApiResult.ApiFailure -> try {
                    ApiResult.ApiSuccess(prayerRepository.loadBackgroundTrackItems())
                } catch (e: Throwable) {
                    ApiResult.ApiFailure(e)
                }
            }
            // A successful result with a null list counts as empty: no sounds are shown, but
            // loading still ends.
            if (result is ApiResult.ApiSuccess) {
                val prayerItems = result.value ?: emptyList()
                prayerQueueItems = prayerItems
                val backgroundSounds = prayerItems.map { prayerQueueItem ->
                    BackgroundSound(
                        prayerQueueItem.prayer.id,
                        prayerQueueItem.prayer.title
                    )
                }
                updateStateSafely {
                    it.copy(
                        backgroundSounds = backgroundSounds.toList(),
                        isBackgroundSoundsDoneLoading = true
                    )
                }
            }
            // On failure the sound list keeps its earlier value and only the loading indicator is
            // cleared.
            if (result is ApiResult.ApiFailure) {
                updateStateSafely { it.copy(isBackgroundSoundsDoneLoading = true) }
            }
        }
    }

    /**
     * Opening the BackgroundSounds subdialog starts a new load every time.
     */
    fun showDialog(dialog: PlayerOption) {
        updateStateSafely { it.copy(visibleSubdialog = dialog) }
        if (dialog == PlayerOption.BackgroundSounds) {
            loadPrayers()
        }
    }

    /**
     * Does nothing when the guide is already selected. Otherwise it updates the state, sends a
     * tracking event and stores the default guide id, then replaces the playing queue item with
     * the first track of the same guide in the current prayer.
     */
    fun changeGuide(guide: Guide) {
        if (guide != currentState.guideDialogState.selectedGuide) {
            updateStateSafely {
                it.copy(guideDialogState = it.guideDialogState.copy(selectedGuide = guide))
            }
            val mediaMetadata = audioPlayerState.currentPrayerState.value
            tracker.get().trackEventWithValues(
                "Changed Guide",
                "guide" to guide.guideIds,
                "content_id" to currentState.contentId,
                "content_type" to currentState.contentType,
                "source" to "track_settings"
            )
            guide.defaultGuideId?.let {
                userRepository.changeGuide(it.toLong())
            }
            mediaMetadata?.let { metadata ->
                metadata.mediaId?.let { mediaId ->
                    metadata.item?.let { prayerQueueItem ->
                        (prayerQueueItem as? QueueItem.PrayerQueueItem)?.let { prayerMediaItem ->
                            prayerMediaItem.prayer?.let { prayer ->
                                prayer.selectableGuides?.let {
                                    // The return exits changeGuide, because let is inline. If no
                                    // matching guide or track exists, the queue stays as it is,
                                    // but the state and the stored guide change have already
                                    // happened.
                                    val selectedGuide =
                                        it.firstOrNull { it.guideIds == guide.guideIds }
                                            ?: return
                                    val track = selectedGuide.tracks.firstOrNull() ?: return
                                    mediaControllerManager.replaceQueueItem2(
                                        mediaId,
                                        QueueRequestItem(track)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picking the length that is already playing does nothing.
     */
    fun changeTrack(track: Track) {
        val currentMeta = audioPlayerState.currentPrayerState.value

        currentMeta?.item?.let { mediaItem ->
            mediaItem.selectedAudio?.let { selectedTrack ->
                if (track.id == selectedTrack.id) {
                    return
                }
            }
        }

        // A track the user cannot access only opens the subscription screen; the selected length
        // and the queue do not change.
        if (!track.hasAccess) {
            updateStateSafely { it.copy(isSubscriptionScreenOpened = true) }
            return
        }
        updateStateSafely { it.copy(selectedLengthId = track.id) }
        tracker.get().trackEventWithValues(
            "Changed Length",
            "length" to track.id,
            "content_id" to currentState.contentId,
            "content_type" to currentState.contentType,
            "source" to "track_settings",
            "is_video" to track.isVideo,
        )

        // This event is sent only when the media type changes, for example from audio to video. It
        // is also sent when nothing is playing and the track has a media type.
        if (track.mediaType != currentMeta?.item?.selectedAudio?.mediaType) {
            tracker.get().trackEventWithValues(
                "Changed Media Type",
                "content_id" to currentState.contentId,
                "content_type" to currentState.contentType,
                "source" to "track_settings",
                "is_video" to track.isVideo,
            )
        }

        currentMeta?.mediaId?.let { mediaId ->
            mediaControllerManager.replaceQueueItem2(mediaId, QueueRequestItem(track))
        }
    }

    /**
     * A null option removes the size limits, from 0x0 up to Int.MAX_VALUE in each dimension. An
     * option sets the minimum and the maximum to its own format, so a 1280x720 option allows
     * exactly 1280x720.
     */
    fun onMediaTrackSelected(option: MediaTrackOption?) {
        DebugLog.log(
            "CylaRixViewModel",
            "onMediaTrackSelected() | option: $option"
        )
        audioPlayerState.setTrackSelectionParameters {
            if (option == null) {
                setMinVideoSize(0, 0).setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
            } else {
                setMinVideoSize(option.format.width, option.format.height)
                    .setMaxVideoSize(option.format.width, option.format.height)
            }
        }
    }

    /**
     * Hides only the root dialog; every other field, including the selected subdialog, is kept.
     */
    fun resetState() {
        updateStateSafely { it.copy(isRootDialogVisible = false) }
    }

    /**
     * Starts the local countdown right away from setting.timeoutMs and also sets the timer on the
     * controller. If the player then publishes a new setting or deadline, the combined collector
     * in init restarts the countdown from those values.
     */
    fun setSleepTime(setting: SleepTimeSetting) {
        updateStateSafely { it.copy(selectedSleepTimeSetting = setting) }
        DebugLog.log(
            "CylaRixViewModel",
            "setSleepTime() | sleepTime: $setting"
        )
        tracker.get().trackEventWithValues(
            "Timer Changed",
            "length" to setting.trackingValue,
            "content_id" to currentState.contentId,
            "content_type" to currentState.contentType,
            "loop" to audioPlayerState.loopSettingState.value.trackingValue,
        )
        startSleepTimer(setting)
        mediaControllerManager.setSleepTimer(setting)
    }

    /**
     * A null id turns background sound off and disables its volume control; the matching loaded
     * item, or null, goes to the controller.
     */
    fun selectPrayer(id: Int?) {
        updateStateSafely {
            it.copy(selectedBackgroundSoundId = id, isBackgroundSoundVolumeEnabled = id != null)
        }
        userRepository.updateBackgroundTrack(id)
        mediaControllerManager.setBackgroundMusic(prayerQueueItems.firstOrNull {
            it.prayer.id == id
        })
    }

    /**
     * The state changes at once, and the audioSpeedState collector overwrites it with whatever
     * speed the player reports.
     */
    fun setAudioSpeed(speedSetting: AudioSpeedSetting) {
        updateStateSafely { it.copy(selectedSpeed = speedSetting) }
        mediaControllerManager.setPlaybackSpeed(speedSetting)
    }

    /**
     * Clears the local countdown and the controller's timer together, so the dialog and playback
     * stay in agreement.
     */
    fun cancelSleepTimer() {
        timeoutJob?.cancel()
        updateStateSafely { it.copy(selectedSleepTimeSetting = null, secondsLeft = 0) }
        mediaControllerManager.setSleepTimer(null)
    }

    /**
     * The state changes immediately so the slider follows the user's drag, before the value is
     * saved or sent on.
     */
    fun setBackgroundSoundVolume(newValue: Float) {
        updateStateSafely {
            it.copy(backgroundSoundVolume = newValue)
        }
        tracker.get().logEventWithSource(
            "changed_background_sound_volume",
            2,
            "Changed Background Sound Volume"
        )
        // The volume is written to the same settings store that the initial state read it from,
        // before the controller is asked to apply the background volume.
        settingsRepository.setVolume(newValue)
        mediaControllerManager.setBackgroundVolume()
    }

    /**
     * The root dialog is visible exactly when no subdialog is set, so passing null goes back to
     * the root. Unlike showDialog, this never starts a background sound load.
     */
    fun setDialog(dialog: PlayerOption?) {
        updateStateSafely { it.copy(visibleSubdialog = dialog, isRootDialogVisible = dialog == null) }
    }

    companion object
}
