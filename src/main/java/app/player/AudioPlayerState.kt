/*
 * Mirrors a connected media controller into Kotlin flows for the UI, acting as both a controller
 * listener and a config provider. Data arrives in two ways. Listener callbacks push values into
 * private mutable flows, and a one-second tick polls the controller in mediaBrowserHolder for
 * values with no callback here, such as position, repeat mode and track selection. Each derived
 * flow is built with stateIn(appScope, Eagerly, …), so it starts collecting at construction and
 * keeps its last value. The class also auto-enables captions, keeps the session intention matched
 * to the prayer playing, and sends caption choices back to the controller through
 * setTrackSelectionParameters.
 */
package app.player

import android.app.Application
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.hallow.android.R
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.LoopSetting
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SessionIntention
import app.hallow.android.models.SleepTimeSetting
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.toSessionIntention
import app.hallow.android.repositories.PrayerSessionRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConfigProvider
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.debounceAction
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.android.gms.cast.framework.CastContext
import com.google.common.util.concurrent.ListenableFuture
import dagger.Lazy
import extensions.findCaptionsOption
import extensions.hasSubtitles
import adapters.logDebug
import adapters.logInfo
import extensions.mediaItemList
import adapters.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Every controller read goes through mediaBrowserHolder.value, which is null before a controller
 * is held and after onDisconnected. Each read then falls back to a default (0, false, an empty
 * list or a fresh TrackSelectionParameters), so the flows keep emitting while disconnected.
 */
class AudioPlayerState(
    private val mediaBrowserHolder: ContextHolder,
    private val appScope: CoroutineScope,
    internal val dispatchers: DispatcherProvider,
    private val settingsRepository: SessionStore,
    private val tracker: Lazy<EventTracker>,
    private val application: Application,
    private val prayerSessionRepository: PrayerSessionRepository,
) : MediaBrowser.Listener, Player.Listener, ConfigProvider {
    // Periodic tick used to poll the connected controller
    private val pollTicks: Flow<Unit> =
        flow {
            // The flow is cold, so each collector runs its own endless loop. The eight polled
            // flows below and the init collector each run one, and all of them stop only when
            // appScope is cancelled.
            while (true) {
                emit(Unit)
                // The first tick is emitted at once and then one follows every second, so polled
                // values trail the controller by up to about a second.
                delay(1_000L)
            }
        }
    /**
     * Set once captions have been auto-enabled and reset whenever currentPrayerState emits. This
     * limits the automatic caption switch in onTracksChanged to one per media item.
     */
    private var subtitlesAutoEnabled = false
    /**
     * Holds the latest extras bundle from onExtrasChanged and is null until the first one arrives.
     * Several flows and backgroundQueuePrayerId read their keys from it.
     */
    private val controllerExtras =
        MutableStateFlow<Bundle?>(
            null,
        )
    private val castAvailable = MutableStateFlow(false)
    private val castAvailableState: StateFlow<Boolean> = castAvailable
    private val trackGroups =
        MutableStateFlow<Tracks?>(
            null,
        )
    private val trackGroupsState: StateFlow<Tracks?> = trackGroups
    /**
     * Holds a Player.STATE_* value. It is null until the first callback, and refreshFromController
     * also writes null when no controller is held.
     */
    private val playbackState =
        MutableStateFlow<Int?>(
            null,
        )
    private val playbackStateFlow: StateFlow<Int?> = playbackState
    private val mediaItems =
        MutableStateFlow(
            emptyList<MediaItem>(),
        )
    val mediaItemsState: StateFlow<List<MediaItem>> = mediaItems
    private val playing = MutableStateFlow(false)
    val isPlayingState: StateFlow<Boolean> = playing
    private val currentMedia =
        MutableStateFlow<MediaItem?>(
            null,
        )
    private val currentMediaState: StateFlow<MediaItem?> = currentMedia
    /**
     * Written only by the poll loop in init, and reset to 0 in onDisconnected.
     */
    private val queueIndex = MutableStateFlow(0)
    private val queueIndexState: StateFlow<Int> = queueIndex
    private val queueSize = MutableStateFlow(0)
    private val queueSizeState: StateFlow<Int> = queueSize
    private val sleepTimer =
        MutableStateFlow<SleepTimeSetting?>(
            null,
        )
    val sleepTimerState: StateFlow<SleepTimeSetting?> = sleepTimer
    /** The deadline (epoch ms) of the sleep timer, fixed when the timer is set; null with no timer. */
    val sleepTimeoutState: StateFlow<Long?> =
        sleepTimer.map { it?.timeoutMs }.stateIn(appScope, SharingStarted.Eagerly, null)
    val speedChangesEnabledState: StateFlow<Boolean> =
        SpeedChangedFlagFlow(controllerExtras).stateIn(appScope, SharingStarted.Eagerly, false)
    private val sessionIntention =
        MutableStateFlow<SessionIntention?>(
            null,
        )
    val sessionIntentionState: StateFlow<SessionIntention?> = sessionIntention
    /**
     * replay = 1 lets a collector that subscribes after NEW_PRAYER_REQUESTS_LOADED still receive
     * the latest list.
     */
    private val newPrayerRequests =
        MutableSharedFlow<List<IntentionStory>>(
            replay = 1,
        )
    private val newPrayerRequestsFlow: SharedFlow<List<IntentionStory>> = newPrayerRequests
    /**
     * Has no replay, so an event emitted while nothing is collecting is lost.
     */
    internal val intentionEvents = MutableSharedFlow<Unit>()
    val intentionEventsFlow: Flow<Unit> = intentionEvents
    private val hasCurrentMedia: StateFlow<Boolean> =
        currentMediaState
            .map { it != null }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    /**
     * Example: index 2 and size 4 give 3, while index 3 and size 4 give null because the last item
     * has no successor. An empty queue (0, 0) also gives null.
     */
    private val nextQueueItem: StateFlow<Int?> =
        combine(queueIndexState, queueSizeState) { index, size -> if (index + 1 < size) index + 1 else null }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, null)
    /**
     * A missing media item, missing metadata extras or a missing mediaDescription key each yield
     * null.
     */
    val currentPrayerState: StateFlow<HallowMediaDescription?> =
        currentMediaState
            .map { mediaItem ->
                mediaItem?.mediaMetadata?.extras?.let {
                    BundleCompat.getParcelable(it, "mediaDescription", HallowMediaDescription::class.java)
                }
            }
            .stateIn(appScope, SharingStarted.Eagerly, null)
    /**
     * connectedToken is read on every tick, and distinctUntilChanged passes it on only when the
     * token differs from the previous one.
     */
    private val playbackSession =
        pollTicks
            .map { mediaBrowserHolder.value?.connectedToken }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, null)
    /**
     * Polled rather than pushed. Without a controller a default instance is built, so the value is
     * never null.
     */
    private val trackSelectionParameters: StateFlow<TrackSelectionParameters> =
        pollTicks
            .map { mediaBrowserHolder.value?.trackSelectionParameters ?: TrackSelectionParameters.Builder().build() }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, TrackSelectionParameters.Builder().build())
    /**
     * True whenever the text track type is not disabled in the requested parameters, whether the
     * user turned captions on or the auto-enable path did. While it is true, onTracksChanged skips
     * auto-enabling.
     */
    private val captionsOverride: StateFlow<Boolean> =
        trackSelectionParameters
            .map { !it.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT) }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    /**
     * `getString` returns null when the key is missing, and null also stands for no extras at
     * all.
     */
    private val backgroundQueuePrayerTitle: StateFlow<String?> =
        TitleFlow(controllerExtras)
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, null)
    /**
     * Unlike captionsOverride, which reflects the requested parameters, this is true only when a
     * text track is actually selected in the controller's current tracks.
     */
    private val subtitleSelection: StateFlow<Boolean> =
        pollTicks
            .map { mediaBrowserHolder.value?.currentTracks?.isTypeSelected(C.TRACK_TYPE_TEXT) == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    /**
     * Built from the same Tracks snapshot as captionOptions, and null until tracks arrive.
     */
    val prayerQueue: StateFlow<List<MediaTrackOption>?> =
        QueueListFlow(trackGroupsState)
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, null)
    /** The caption (text) tracks of the item playing, sorted by label; the captions options list them. */
    val captionOptions: StateFlow<List<MediaTrackOption>?> =
        SecondaryListFlow(trackGroupsState)
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, null)
    /**
     * Empty until onTracksChanged stores a non-empty Tracks.
     */
    private val audioTrackGroups: StateFlow<List<Tracks.Group>> =
        trackGroupsState
            .map { tracks -> tracks?.groups?.filter { it.type == C.TRACK_TYPE_AUDIO } ?: emptyList() }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, emptyList())
    /**
     * Both supported flags stay false until onTracksChanged stores a Tracks with at least one
     * track.
     */
    private val textTracksSupportedState: StateFlow<Boolean> =
        trackGroupsState
            .map { it?.isTypeSupported(C.TRACK_TYPE_TEXT) == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    private val audioTracksSupportedState: StateFlow<Boolean> =
        trackGroupsState
            .map { it?.isTypeSupported(C.TRACK_TYPE_AUDIO) == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    /**
     * A missing controller is read as REPEAT_MODE_OFF.
     */
    val loopSettingState: StateFlow<LoopSetting> =
        pollTicks
            .map { LoopSetting.fromPlayback(mediaBrowserHolder.value?.repeatMode ?: Player.REPEAT_MODE_OFF) }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, LoopSetting.NONE)
    private val isLoadingState: StateFlow<Boolean> =
        pollTicks
            .map { mediaBrowserHolder.value?.isLoading == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    private val shuffleEnabledState: StateFlow<Boolean> =
        pollTicks
            .map { mediaBrowserHolder.value?.shuffleModeEnabled == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    /**
     * Polls the stored preference, not the controller, so a speed saved anywhere shows up within a
     * tick.
     */
    val audioSpeedState: StateFlow<AudioSpeedSetting> =
        pollTicks
            .map { settingsRepository.preferredPlaybackSpeed }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, AudioSpeedSetting.NORMAL)
    /**
     * Gives the position in milliseconds as an Int, or 0 without a controller.
     */
    private val progressState: StateFlow<Int> =
        pollTicks
            .map { mediaBrowserHolder.value?.currentPosition?.toInt() ?: 0 }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, 0)
    /**
     * Bundle.getBoolean returns false for a missing key, so in this and the next three flows an
     * absent key and null extras both read as false.
     */
    private val castingState: StateFlow<Boolean> =
        controllerExtras
            .map { it?.getBoolean("KEY_IS_CASTING") == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    val backgroundStartedState: StateFlow<Boolean> =
        controllerExtras
            .map { it?.getBoolean("KEY_BACKGROUND_STARTED") == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    val subtitleTrackState: StateFlow<Boolean> =
        controllerExtras
            .map { it?.getBoolean("KEY_HAS_SUBTITLES") == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    private val isBackgroundQueueState: StateFlow<Boolean> =
        controllerExtras
            .map { it?.getBoolean("KEY_IS_BACKGROUND_QUEUE") == true }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, false)
    /**
     * Null until a bundle carries a KEY_PLAYER_ERROR string. It returns to null once a later
     * bundle lacks the key.
     */
    val playerErrorState: StateFlow<String?> =
        controllerExtras
            .map { it?.getString("KEY_PLAYER_ERROR") }
            .distinctUntilChanged()
            .stateIn(appScope, SharingStarted.Eagerly, null)

    /**
     * Starts three coroutines in appScope: the queue poll, the prayer-change watcher and a one-off
     * load of stored sessions.
     */
    init {
        appScope.launch {
            pollTicks.collect {
                val controller = mediaBrowserHolder.value
                // tryEmit on a MutableStateFlow always succeeds, and an equal value does not
                // re-notify collectors.
                queueIndex.tryEmit(controller?.currentMediaItemIndex ?: 0)
                queueSize.tryEmit(controller?.mediaItemCount ?: 0)
            }
        }
        appScope.launch {
            // A new media item allows subtitles to be auto-enabled again
            currentPrayerState.collect { description ->
                subtitlesAutoEnabled = false
                // Only prayer items give an id; any other item, or none, leaves the intention
                // untouched.
                val prayerId = (description?.item as? QueueItem.PrayerQueueItem)?.prayer?.id
                // A different prayer started: drop the intention of the previous one.
                if (prayerId != null && prayerId != sessionIntention.value?.prayerId) {
                    sessionIntention.value = null
                    debouncedSync()
                    prayerSessionRepository.deleteAllSessions()
                }
            }
        }
        // Restores the intention from stored sessions at startup. If reading them throws, a sync
        // runs instead and the intention keeps its current value.
        appScope.launch {
            val result =
                try {
                    ApiResult.Success(prayerSessionRepository.getSessions().toSessionIntention())
                } catch (e: Throwable) {
                    ApiResult.Failure(e)
                }
            if (result is ApiResult.Success) {
                sessionIntention.emit(result.value)
            }
            if (result is ApiResult.Failure) {
                prayerSessionRepository.syncSessions()
            }
        }
    }

    /**
     * Wraps the sync in debounceAction with DEBOUNCE_DELAY_MS; the action itself only launches
     * syncSessions in appScope.
     */
    private val debouncedSync: () -> Unit =
        debounceAction(appScope, DEBOUNCE_DELAY_MS) {
            appScope.launch {
                prayerSessionRepository.syncSessions()
            }
        }

    /**
     * On STATE_ENDED it re-reads the current item from the controller, which may be null, and
     * schedules a sync before publishing the new state.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        logDebug("AudioPlayerState", "onPlaybackStateChanged($playbackState)")
        if (playbackState == Player.STATE_ENDED) {
            currentMedia.tryEmit(mediaBrowserHolder.value?.currentMediaItem)
            debouncedSync()
        }
        this.playbackState.tryEmit(playbackState)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playing.tryEmit(isPlaying)
    }

    /**
     * Only a non-null item is published, so metadata changes never clear currentMedia; that
     * happens only in onDisconnected or on STATE_ENDED.
     */
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        mediaBrowserHolder.value?.currentMediaItem?.let { currentMedia.tryEmit(it) }
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        // Counts tracks across all groups. A Tracks with zero tracks is ignored, so trackGroups
        // keeps the previous non-empty snapshot.
        var trackCount = 0
        for (group in tracks.groups) {
            trackCount += group.mediaTrackGroup.length
        }
        if (trackCount != 0) {
            for (group in tracks.groups) {
                for (index in 0 until group.mediaTrackGroup.length) {
                }
            }
            trackGroups.tryEmit(tracks)
            val item = currentPrayerState.value?.item
            val prayer = (item as? QueueItem.PrayerQueueItem)?.prayer
            // Turn on captions once per item when the prayer's language differs from the user's
            if (prayer != null && !subtitlesAutoEnabled && !captionsOverride.value && tracks.hasSubtitles()) {
                // Captions turn on only if the prayer has a matching language option, that
                // option's code differs from the app language, and findCaptionsOption returned an
                // option for the app language. Example: with app language es, a prayer option en
                // and a Spanish caption track, captions switch to that track, a toast shows and an
                // event is tracked.
                val captionsOption = tracks.findCaptionsOption(settingsRepository.getAppLanguage())
                val isSameLanguage =
                    settingsRepository.getAppLanguage().languageCode == prayer.getFirstMatchingLanguageOption()?.languageCode
                if (prayer.getFirstMatchingLanguageOption() != null && !isSameLanguage && captionsOption != null) {
                    // Set before setCaptionsOption so later track callbacks for the same item
                    // don't repeat the switch. Enabling text tracks also makes captionsOverride
                    // true on a later tick.
                    subtitlesAutoEnabled = true
                    setCaptionsOption(captionsOption)
                    application.showToast(R.string.subtitles_auto_enabled_toast_message)
                    tracker.get().track(
                        "Auto Enabled Subtitles",
                        "language" to captionsOption.format.language,
                        "prayer" to prayer.id,
                        "collection" to prayer.collectionId,
                    )
                }
            }
        }
    }

    /**
     * Detaches this listener, drops the held controller so every poll falls back to defaults,
     * schedules a sync, and resets queue and current-media state.
     */
    override fun onDisconnected(controller: MediaController) {
        super.onDisconnected(controller)
        logInfo("AudioPlayerState: onDisconnected")
        Bugsnag.leaveBreadcrumb("Audio Session Destroyed", emptyMap(), BreadcrumbType.LOG)
        // Must run before the holder is cleared, because afterwards value is null and the listener
        // could not be removed.
        mediaBrowserHolder.value?.removeListener(this)
        mediaBrowserHolder.value = null
        debouncedSync()
        queueIndex.tryEmit(0)
        queueSize.tryEmit(0)
        currentMedia.tryEmit(null)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        // Rebuilds the whole item list on every timeline change; the list is empty without a
        // controller.
        mediaItems.tryEmit(mediaBrowserHolder.value?.mediaItemList() ?: emptyList())
    }

    override fun onCustomCommand(
        controller: MediaController,
        command: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // Two actions are handled here. Every command, handled or not, is then passed to the
        // default implementation, which supplies the returned result.
        when (command.customAction) {
            "NEW_PRAYER_REQUESTS_LOADED" -> {
                Bugsnag.leaveBreadcrumb("New Prayer Requests Loaded", emptyMap(), BreadcrumbType.LOG)
                val customExtras = command.customExtras
                // A missing list becomes an empty one, so collectors never receive null.
                newPrayerRequests.tryEmit(
                    BundleCompat.getParcelableArrayList(customExtras, "newPrayerRequests", IntentionStory::class.java)
                        ?: emptyList(),
                )
            }
            "PLAYLIST_ENDED" -> {
                Bugsnag.leaveBreadcrumb("Playlist Ended", emptyMap(), BreadcrumbType.LOG)
                debouncedSync()
                // Runs PlaylistEndedCoroutine with this instance in a new appScope coroutine,
                // passing that coroutine's scope.
                appScope.launch { PlaylistEndedCoroutine(this@AudioPlayerState)(this) }
            }
        }
        return super.onCustomCommand(controller, command, args)
    }

    override fun onExtrasChanged(controller: MediaController, extras: Bundle) {
        super.onExtrasChanged(controller, extras)
        // Each bundle replaces the previous one whole, so keys absent from the new bundle read as
        // missing.
        controllerExtras.tryEmit(extras)
        controller.currentMediaItem?.let { currentMedia.tryEmit(it) }
    }

    /**
     * Reports whether a current media item is held.
     */
    override fun getConfig(): StateFlow<Boolean> = hasCurrentMedia

    fun getCaptionsOverride() = captionsOverride

    fun getAudioTrackGroups() = audioTrackGroups

    val backgroundQueuePrayerId: Int? get() {
        // The id is stored as a Long with -1 meaning none, and getLong returns -1 for a missing
        // key. Example: 42L gives 42, while a missing key or null extras give null.
        val prayerId = controllerExtras.value?.getLong("KEY_BACKGROUND_QUEUE_ITEM_PRAYER_ID", -1L)?.toInt()
        return prayerId?.takeUnless { it == -1 }
    }

    val currentPrayerFlow get() = backgroundQueuePrayerTitle

    fun getProgressState() = progressState

    fun getPlaybackSession() = playbackSession

    fun getQueueSizeState() = queueSizeState

    fun getCurrentMediaFlow() = currentMediaState

    fun getQueueIndexState() = queueIndexState

    fun getCurrentWindowIndex(): Int? = mediaBrowserHolder.value?.currentMediaItemIndex

    fun getNewPrayerRequestsFlow() = newPrayerRequestsFlow

    val nextQueueItemState get() = nextQueueItem

    fun getIsBackgroundQueueState() = isBackgroundQueueState

    fun getPlaybackStateFlow() = playbackStateFlow

    fun getCastAvailableState() = castAvailableState

    fun getCastingState() = castingState

    fun getAudioTracksSupportedState() = audioTracksSupportedState

    val subtitleState get() = subtitleSelection

    fun getIsLoadingState() = isLoadingState

    fun getShuffleEnabledState() = shuffleEnabledState

    fun getTextTracksSupportedState() = textTracksSupportedState

    /**
     * Pulls the callback-driven values straight from the controller. playbackState becomes null
     * without a controller, but currentMedia is overwritten only with a non-null item.
     */
    fun refreshFromController() {
        playbackState.tryEmit(mediaBrowserHolder.value?.playbackState)
        playing.tryEmit(mediaBrowserHolder.value?.isPlaying == true)
        mediaItems.tryEmit(mediaBrowserHolder.value?.mediaItemList() ?: emptyList())
        mediaBrowserHolder.value?.currentMediaItem?.let { currentMedia.tryEmit(it) }
    }

    fun initializeCastContext() {
        // castAvailable becomes true only if the shared Cast context initializes successfully; a
        // failure emits false.
        CastContext.getSharedInstance(application, ContextCompat.getMainExecutor(application))
            .addOnCompleteListener { task -> castAvailable.tryEmit(task.isSuccessful) }
    }

    /**
     * Null disables the text track type and clears the preferred text language. A non-null option
     * enables text tracks and prefers its format's language.
     */
    fun setCaptionsOption(captionsOption: MediaTrackOption?) {
        logDebug("AudioPlayerState", "setCaptionsOption(${captionsOption?.format?.language})")
        setTrackSelectionParameters {
            setTrackTypeDisabled(C.TRACK_TYPE_TEXT, captionsOption == null)
                .setPreferredTextLanguage(captionsOption?.format?.language)
        }
    }

    /** Tells the post-prayer display (LansaVexDisplayer) that a prayer step has ended. */
    fun emitIntentionEvent() {
        appScope.launch { intentionEvents.emit(Unit) }
    }

    fun setSleepTimer(setting: SleepTimeSetting?) {
        sleepTimer.tryEmit(setting)
    }

    /**
     * Publishes the intention at once, then in the background syncs sessions and, only for a
     * non-null intention, saves it after the sync. Null clears the state without saving.
     */
    fun saveSessionIntention(intention: SessionIntention?) {
        sessionIntention.tryEmit(intention)
        appScope.launch {
            prayerSessionRepository.syncSessions()
            if (intention != null) {
                prayerSessionRepository.saveIntentions(intention)
            }
        }
    }

    /**
     * Starts from the controller's current parameters, so the callback changes only what it sets.
     * Without a controller the safe-call assignment does nothing and the result is dropped.
     */
    fun setTrackSelectionParameters(
        paramCallback: TrackSelectionParameters.Builder.() -> TrackSelectionParameters.Builder,
    ) {
        val builder =
            mediaBrowserHolder.value?.trackSelectionParameters?.buildUpon() ?: TrackSelectionParameters.Builder()
        mediaBrowserHolder.value?.trackSelectionParameters = builder.paramCallback().build()
    }

    companion object {
        /**
         * 3 seconds, i.e. 3000 ms.
         */
        private val DEBOUNCE_DELAY_MS = TimeUnit.SECONDS.toMillis(3L)
    }
}
