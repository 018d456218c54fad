package app.player

import android.graphics.Color
import android.text.SpannableString
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.AudioFile.Companion.hasLocalFile
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.LoopSetting
import app.hallow.android.models.MediaType
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SessionIntention
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.QueueRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.ToastPresenter
import inject.factory.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The player screen's shared state (kept in the app-wide store under "PLAYER_SHARED_VIEW_MODEL"):
 * what AudioPlayerState reports about the connected player, as LiveData for the player, queue and
 * text-on-screen scenes, and the commands they send on to MediaControllerManager.
 */
class AudioPlayerViewModel(
    private val queueRepository: QueueRepository,
    private val userRepository: UserRepository,
    private val intentionsRepository: IntentionsRepository,
    private val tracker: SegmentAnalyticsTracker,
    private val mediaControllerManager: MediaControllerManager,
    private val audioPlayerState: AudioPlayerState,
    private val toastPresenter: ToastPresenter,
    private val featureFlags: FeatureFlags,
) : ViewModel() {

    // The tablet video player's bindings (layout-sw600dp[-land]/fragment_audio_player_video) and the phone's sliding
    // controls (audio_player_sliding_controls) read the state below and the members further down, each by one name.
    val subtitlesButtonVisible: LiveData<Boolean> = audioPlayerState.subtitleTrackState.asLiveData()
    val subtitlesOn: LiveData<Boolean> = audioPlayerState.subtitleState.asLiveData()
    /** Buffered position and duration of the item now playing (its position: audioProgressLiveData), in milliseconds. */
    val secondaryProgress: LiveData<Int> by lazy {
        audioProgressLiveData.map { mediaControllerManager.getCurrentMediaController()?.bufferedPosition?.toInt() ?: 0 }
    }
    val duration: LiveData<Int> by lazy {
        audioProgressLiveData.map {
            mediaControllerManager.getCurrentMediaController()?.duration?.takeIf { it != C.TIME_UNSET }?.toInt() ?: 0
        }
    }
    val onSeekComplete: (Int) -> Unit = { mediaControllerManager.seekTo(it) }
    val isDolbyAtmos: LiveData<Boolean> = audioPlayerState.getAudioTrackGroups().map { groups ->
        groups.any { group -> (0 until group.length).any { group.getTrackFormat(it).sampleMimeType == MimeTypes.AUDIO_E_AC3_JOC } }
    }.asLiveData()
    /** A live stream can't be sought or skipped. */
    val isLiveStream: LiveData<Boolean> =
        audioPlayerState.getCurrentMediaFlow().map { mediaControllerManager.getCurrentMediaController()?.isCurrentMediaItemLive == true }.asLiveData()
    val controlsVisible: LiveData<Boolean> by lazy { controlsHidden.map { !it } }
    val shuffleVisible: LiveData<Boolean> = audioPlayerState.mediaItemsState.map { it.size > 1 }.asLiveData()
    val speedIconRes: LiveData<Int> = MutableLiveData(R.drawable.ui_icon_speed_icon)
    val speedDescription: LiveData<String> = audioPlayerState.audioSpeedState.map { it.text }.asLiveData()
    /** The queue button's level is the number of items queued after the one playing. */
    val queueIconLevel: LiveData<Int> by lazy { MediatorLiveData(0).apply { addSource(queueItems) { value = it.size } } }
    val queueDescription: LiveData<String?> by lazy { MutableLiveData(BaseApplication.getString(R.string.queue_section_title_playing_next)) }
    val sleepTimerIconRes: LiveData<Int> = MutableLiveData(R.drawable.ui_icon_timer_icon)
    // The phone's sliding controls: previous, rewind, fast forward and next around the play button, the queue position
    val playButtonVisibility: LiveData<Boolean> = audioPlayerState.getQueueIndexState().map { it > 0 }.asLiveData()
    val shareVisibility: LiveData<Boolean> = audioPlayerState.nextQueueItemState.map { it != null }.asLiveData()
    val artworkResource: LiveData<Int> = MutableLiveData(R.drawable.exo_icon_rewind)
    val artworkDescription: LiveData<String?> by lazy { MutableLiveData(BaseApplication.getString(R.string.exo_controls_rewind_description)) }
    val avatarResource: LiveData<Int> = MutableLiveData(R.drawable.exo_icon_fastforward)
    val avatarDescription: LiveData<String?> by lazy { MutableLiveData(BaseApplication.getString(R.string.exo_controls_fastforward_description)) }
    /** The playing item's place in the queue, counted from 1; shown while the queue holds more than one item. */
    val positionValue: LiveData<Int> = audioPlayerState.getQueueIndexState().map { it + 1 }.asLiveData()
    // Clicks
    val onSkipForward: () -> Unit = { mediaControllerManager.getCurrentMediaController()?.seekForward() }
    val onSkipBack: () -> Unit = { mediaControllerManager.getCurrentMediaController()?.seekBack() }
    /** Steps through the playback speeds, back to the slowest after the fastest. */
    val onSpeed: () -> Unit = {
        val speeds = AudioSpeedSetting.entries
        mediaControllerManager.setPlaybackSpeed(speeds[(audioPlayerState.audioSpeedState.value.ordinal + 1) % speeds.size])
    }
    val onSubtitles: () -> Unit = { onTextOnScreenTapped() }
    val onSleepTimer: (Boolean) -> Unit = { tertiaryAction() }

    // Now playing
    val mediaDescription: LiveData<HallowMediaDescription?> = audioPlayerState.currentPrayerState.asLiveData()
    /** The last description that was not null: it stays while the player switches items. */
    val lastMediaDescription: LiveData<HallowMediaDescription?> =
        audioPlayerState.currentPrayerState.asLiveData().let { source ->
            val last = MutableLiveData<HallowMediaDescription?>()
            val observer = Observer<HallowMediaDescription?> { if (it != null) last.value = it }
            source.observeForever(observer)
            addCloseable { source.removeObserver(observer) }
            last
        }
    private val prayerItem = mediaDescription.map { it?.item as? QueueItem.PrayerQueueItem }
    private val radioItem = mediaDescription.map { it?.item as? QueueItem.RadioSongQueueItem }
    val audioFile = mediaDescription.map { it?.item?.selectedAudio }
    val prayer = prayerItem.map { it?.prayer }
    val currentPrayer get() = prayer.value
    val collection = prayerItem.map { it?.collection }
    val challenge = prayerItem.map { it?.prayer?.challengeId }
    val radioSong = radioItem.map { it?.radioSong }
    val radioStation = radioItem.map { it?.radioStation }
    val images = mediaDescription.map { it?.item?.images }
    val isVideo = audioFile.map { it?.mediaType == MediaType.VIDEO }
    /** The prayer's own flag until the options menu toggles it; a new item starts from its own flag again. */
    val isFavorite = MediatorLiveData<Boolean>().apply { addSource(prayer) { value = it?.isFavorite == true } }
    val isDownloaded = audioFile.map { it != null && it.hasLocalFile }
    val isInQueue = mediaDescription.map { it != null }
    val isInLibrary = prayerItem.map { it?.prayer?.isFavorite == true }
    val session: LiveData<Any?> = audioPlayerState.getPlaybackSession().asLiveData()
    val sessionIntention = audioPlayerState.sessionIntentionState.asLiveData()
    val isPlaying = audioPlayerState.isPlayingState.asLiveData()
    val isCasting = audioPlayerState.getCastingState().asLiveData()
    val isCastAvailable = audioPlayerState.getCastAvailableState().asLiveData()
    val player: LiveData<Player?> =
        audioPlayerState.getCurrentMediaFlow().map { mediaControllerManager.getCurrentMediaController() as Player? }.asLiveData()
    val videoAspectRatio: LiveData<Float?> = audioPlayerState.getCurrentMediaFlow().map {
        val size = mediaControllerManager.getCurrentMediaController()?.videoSize
        if (size == null || size.height == 0) null else size.width * size.pixelWidthHeightRatio / size.height
    }.asLiveData()
    val isVideoMinimized = MutableLiveData(false)
    val listenerCount = MutableLiveData<Long?>(null)
    val fontScale = MutableLiveData(0)
    val intentionsEnabled: Boolean get() = featureFlags.intentionSelectorEnabled
    /** The intentions carousel: the session's intention, shown collapsed until the user opens or dismisses it. */
    var intentionsState by mutableStateOf(PlayerIntentionsState())
        private set

    // The phone layout's binding (fragment_audio_player)
    /** Tapping the video hides the controls; the next tap shows them again. */
    val controlsHidden = MutableLiveData(false)
    // The mini player card (layout_mini_player): the video's dimension ratio, audio or video, paused
    val aspectRatio: LiveData<String?> = videoAspectRatio.map { ratio -> ratio?.let { "$it:1" } }
    private val isAudioTrack = isVideo.map { !it }
    fun isAudioTrack(): LiveData<Boolean> = isAudioTrack
    val isPaused = isPlaying.map { !it }
    // The tablet mini player's queue (logo) and options (art) buttons
    val logoImageResource: LiveData<Int> = MutableLiveData(R.drawable.ic_play_in_queue)
    val logoClickAction: () -> Unit = { showQueueEvent.value = ConsumableEvent(true) }
    val artImageResource: LiveData<Int> = MutableLiveData(R.drawable.ic_more_menu)
    val cueGroup = MutableLiveData(CueGroup.EMPTY_TIME_ZERO)
    val showPlayerLayout = mediaDescription.map { it != null }
    val hideSecondaryButton = mediaDescription.map { it?.showMusicControls != true }
    val labelText = mediaDescription.map { SpannableString(it?.item?.title.orEmpty()) }
    val buttonsDimmed = mediaDescription.map { it == null }
    val showTint = images.map { it != null }
    private val cueListener = object : Player.Listener {
        override fun onCues(cueGroup: CueGroup) {
            this@AudioPlayerViewModel.cueGroup.value = cueGroup
        }
    }
    private var cuePlayer: Player? = null
    private val playerObserver = Observer<Player?> { newPlayer ->
        cuePlayer?.removeListener(cueListener)
        cuePlayer = newPlayer?.also { it.addListener(cueListener) }
    }

    fun onPlayerLayoutClick() {
        if (isVideo.value == true) controlsHidden.value = controlsHidden.value != true
    }

    // The queue layout's binding (fragment_queue): the item now playing above the list
    val title = mediaDescription.map { it?.item?.title }
    val isLoading = audioPlayerState.getPlaybackStateFlow().map { it == Player.STATE_BUFFERING }.asLiveData()
    val tint = images.map { it?.colorInt ?: Color.BLACK }
    val iconTint = images.map { if (it != null) Color.WHITE else Color.BLACK }
    val coverClickAction: () -> Unit = { showOptionsEvent.value = ConsumableEvent(Unit) }
    // The tablet queue layout shows icons on the cover (options) and thumbnail (close) buttons
    val coverImageRes: LiveData<Int> = MutableLiveData(R.drawable.ic_more_menu)
    val thumbnailImageRes: LiveData<Int> = MutableLiveData(R.drawable.ic_close)

    // Tablet landscape player: cast, volume-row, previous, intentions and close buttons
    val showVolume = MutableLiveData(false)
    val artworkClickAction: (() -> Unit)? = { onMediaRouteClick() }
    val playButtonAction: (() -> Unit)? = { showVolume.value = showVolume.value != true }
    val volumeAction: ((Boolean) -> Unit)? = { showVolume.value = it }
    val playerCloseAction: (() -> Unit)? = { minimizeCallback() }
    val previousButtonAction: (() -> Unit)? = { mediaControllerManager.skipToPrevious() }
    val onVolumeChanged: (Float) -> Unit = {}
    val showViews = listenerCount.map { it != null }
    val allowMediaControls = mediaDescription.map { it != null }
    val avatarHighlighted = sessionIntention.map { it != null }
    val avatarImageResource = sessionIntention.map { R.drawable.ui_icon_intention }
    val coverImageResource = isFavorite.map { if (it) R.drawable.ic_favorite else R.drawable.ic_unfavorite }
    val badgeImageResource = isDownloaded.map { if (it) R.drawable.ui_icon_downloads_icon else R.drawable.ic_download }
    val onPlayPause: (Boolean) -> Unit = { togglePlayback(it) }
    val onShuffle: () -> Unit = { toggleShuffle() }
    val queueIcon = isInQueue.map { R.drawable.ic_play_in_queue }
    val playPauseIcon = isPlaying.map { if (it) R.drawable.exo_icon_pause else R.drawable.exo_icon_play }
    fun onQueueClick() { showQueueEvent.value = ConsumableEvent(true) }
    /** The player's primary button opens the queue; the secondary one (shown with music controls) skips to the next track. */
    val onPrimaryButtonClick: (() -> Unit)? = { showQueueEvent.value = ConsumableEvent(true) }
    val onSecondaryButtonClick: (() -> Unit)? = { mediaControllerManager.skipToNext() }

    /** Hides the queue; the player screen only ever acts on a request to open it. */
    fun onCloseClicked() {
        showQueueEvent.value = ConsumableEvent(false)
    }

    fun togglePlayback(@Suppress("UNUSED_PARAMETER") fromMiniPlayer: Boolean) {
        if (isPlaying.value == true) mediaControllerManager.pause() else mediaControllerManager.play()
    }

    // Queue
    val queueItems: LiveData<List<HallowMediaDescription>> =
        combine(audioPlayerState.mediaItemsState, audioPlayerState.getQueueIndexState()) { items, queueIndex ->
            items.mapNotNull { it.description }.filter { it.index > queueIndex }
        }.asLiveData()
    val queueHistoryItems = MutableLiveData<List<HallowMediaDescription>>(emptyList())
    val originalQueueLiveData: LiveData<List<MediaItem>> = audioPlayerState.mediaItemsState.asLiveData()
    val nextQueueLiveData = audioPlayerState.nextQueueItemState.asLiveData()
    val numberOfTracksToLoadLiveData = audioPlayerState.getQueueSizeState().asLiveData()
    val audioProgressLiveData = audioPlayerState.getProgressState().asLiveData()
    val currentTrackLiveData = audioPlayerState.getCurrentMediaFlow().asLiveData()
    private val shuffleEnabled = audioPlayerState.getShuffleEnabledState().asLiveData()
    private val loopSetting = audioPlayerState.loopSettingState.asLiveData()
    /** The header's primary action toggles shuffle, its secondary action repeats the whole queue or stops repeating. */
    val primaryActionIcon: LiveData<Int?> = shuffleEnabled.map { R.drawable.ui_icon_shuffle }
    val primaryActionLabel: LiveData<Int?> = shuffleEnabled.map { if (it) R.string.queue_shuffle_off else R.string.queue_shuffle_on }
    val secondaryActionIcon: LiveData<Int?> = loopSetting.map { R.drawable.ui_icon_repeat }
    val secondaryActionLabel: LiveData<Int?> =
        loopSetting.map { if (it == LoopSetting.NONE) R.string.queue_repeat_on else R.string.queue_repeat_off }
    val onQueueItemClick: (HallowMediaDescription) -> Unit = { mediaControllerManager.skipToQueueItem(it.mediaId) }
    val onQueueItemSwiped: (HallowMediaDescription) -> Unit = { mediaControllerManager.removeQueueItem(it.mediaId) }
    val onHistoryItemClick: (QueueItem) -> Unit = { mediaControllerManager.addQueueItemFromHistory(it) }
    val onSecondaryActionClick: () -> Unit = {
        mediaControllerManager.setLoopMode(if (loopSetting.value == LoopSetting.NONE) LoopSetting.ALL else LoopSetting.NONE)
    }

    // Events
    val showOptionsEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val showCylaRixEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val showCaptionOptionsEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val showTimerEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val showQueueEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val deeplinkEvent = MutableLiveData<ConsumableEvent<Deeplink>>()
    val shareEvent = MutableLiveData<ConsumableEvent<Unit>>()

    // Player activity
    val requestedOrientationState = MutableStateFlow<Int?>(null)
    val requestedOrientation: LiveData<Int?> = requestedOrientationState.asLiveData()
    /** Turns false when the player has nothing left to play, which closes the player. */
    val minimizeRequests: LiveData<Boolean> = audioPlayerState.getConfig().asLiveData()
    /** Run each time the player closes; the scene that opened the player sets it. */
    var minimizeCallback: () -> Unit = {}

    private var sendingFeedback = false

    init {
        player.observeForever(playerObserver)
        // A new session intention from the player shows the carousel collapsed again.
        audioPlayerState.sessionIntentionState.onEach { intention ->
            intentionsState = intentionsState.copy(sessionIntention = intention, content = PlayerIntentionsState.ContentState.Collapsed)
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        player.removeObserver(playerObserver)
        cuePlayer?.removeListener(cueListener)
    }

    fun onPlayerViewCreated() {
        sendingFeedback = true
    }

    fun stopSendingFeedback() {
        sendingFeedback = false
    }

    fun onScreenshotTaken() {
        tracker.track("Player Screenshot", "prayer_id" to currentPrayer?.id)
    }

    fun onMediaRouteClick() {
        tracker.track("Tapped Cast", "is_casting" to (isCasting.value == true))
    }

    // The player's action row (audio_player_buttons): favorite, share, text on screen, cast (while casting), timer
    val firstImageResource: LiveData<Int> = isFavorite.map { if (it) R.drawable.ic_favorite else R.drawable.ic_unfavorite }
    val quaternaryAction: () -> Unit = { cacheFavorite(isFavorite.value != true) }
    val primaryAction: () -> Unit = { shareEvent.value = ConsumableEvent(Unit) }
    val thirdImageResource: LiveData<Int> = MutableLiveData(R.drawable.ic_text_size_medium)
    val thirdImageDescription: LiveData<String?> = cueGroup.map { group -> group.cues.firstOrNull()?.text?.toString() }
    val highlightFlag: LiveData<Boolean> = cueGroup.map { it.cues.isNotEmpty() }
    fun onTextOnScreenTapped() {
        showCaptionOptionsEvent.value = ConsumableEvent(Unit)
    }
    val fourthImageResource: LiveData<Int> = MutableLiveData(R.drawable.ic_cast_connected)
    val secondaryAction: (Boolean) -> Unit = { onMediaRouteClick() }
    val tertiaryAction: () -> Unit = { showTimerEvent.value = ConsumableEvent(Unit) }

    fun cacheFavorite(isFavorite: Boolean) {
        this.isFavorite.value = isFavorite
    }

    fun submitIntentions(intentions: List<SessionIntention>) {
        val selected = intentions.filterIsInstance<SessionIntention.Intentions>().firstOrNull()
        mediaControllerManager.setSessionIntention(selected)
        intentionsState = intentionsState.copy(sessionIntention = selected, content = PlayerIntentionsState.ContentState.Collapsed)
    }

    fun onPrayForClick() = setIntentionsContent(PlayerIntentionsState.ContentState.PrayedFor)

    fun onClearIntentionsClick() = setIntentionsContent(PlayerIntentionsState.ContentState.Dismissed)

    fun onShowSelectionState() = setIntentionsContent(PlayerIntentionsState.ContentState.Selection)

    fun onCollapseSelectionState() = setIntentionsContent(PlayerIntentionsState.ContentState.Collapsed)

    private fun setIntentionsContent(content: PlayerIntentionsState.ContentState) {
        intentionsState = intentionsState.copy(content = content, previousContent = intentionsState.content)
    }

    fun toggleShuffle() {
        mediaControllerManager.setShuffleEnabled(shuffleEnabled.value != true)
    }

    fun moveQueueItem(mediaId: String, offset: Int) {
        val index = audioPlayerState.mediaItemsState.value.indexOfFirst { it.mediaId == mediaId }
        if (index >= 0) mediaControllerManager.moveQueueItem(mediaId, index + offset)
    }

    private val MediaItem.description: HallowMediaDescription?
        get() = mediaMetadata.extras?.let {
            androidx.core.os.BundleCompat.getParcelable(it, "mediaDescription", HallowMediaDescription::class.java)
        }

    /** The play button stays tappable while paused only when the item has a known length. */
    val hasDuration: LiveData<Boolean> by lazy { duration.map { it > 0 } }
    /** Minutes of the sleep timer that is set, null while none is. */
    val sleepTimer = MutableLiveData<Int?>(null)
    val hasSleepTimer: LiveData<Boolean> = sleepTimer.map { it != null }

    init {
        audioPlayerState.sleepTimerState.onEach { sleepTimer.value = it?.let { setting -> (setting.timeoutLengthSeconds / 60).toInt() } }
            .launchIn(viewModelScope)
    }
}
