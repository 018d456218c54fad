/*
 * Plays a queue of HallowMediaDescription items through the base player, storing each description
 * as the tag of its MediaItem so that the queue, the current description and the metadata are
 * always read back from the player's own item list. A Player.Listener registered at construction
 * turns player events into PlaybackListener callbacks. It also forces normal speed on items that
 * forbid speed changes, and it reports the previous item as ended whenever the media changes.
 * Every queue edit (add, move, remove, replace, shuffle) ends in addItems or removeItems, and
 * addItems also schedules player messages that pause at set points and announce item starts. The
 * shared state is percentComplete, which savePercentComplete writes and handleMediaEnded consumes
 * and resets, and unshuffledQueue, which lives only while shuffle owns the order and is cleared by
 * any other edit.
 */
package app.hallow.android.scenes.player.service

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.LoopSetting
import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.QueueItem
import app.hallow.android.scenes.BaseApplication

import playback.PlaybackListener

import adapters.logError

import utils.DateUtils
import utils.Logger

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.random.Random

/**
 * breadcrumbLogger receives every debug message with a "[Player]" prefix, and
 * invalidatePlaybackState is called whenever the playing state, repeat mode or current media
 * changes.
 */
class HallowExoPlayer(
    context: Context,
    val breadcrumbLogger: (String, String?) -> Unit,
    val invalidatePlaybackState: () -> Unit
) : BaseExoPlayer(context), LifecycleObserver {
    companion object {
        /**
         * Durations outside 0 inclusive to 31 days exclusive count as unknown, so a negative value
         * such as C.TIME_UNSET makes validDuration null and sends progress and remaining time to
         * 0.
         */
        private val ALLOWED_DURATION_RANGE = 0 until TimeUnit.DAYS.toMillis(31)
    }

    val debugLogger: (String, String?) -> Unit = DebugLogger()
    /**
     * Progress snapshot that handleMediaEnded reports and then resets to 0, so an item that ends
     * without a prior savePercentComplete reports 0.
     */
    private var percentComplete = 0f
    private var playbackListener: PlaybackListener? = null
    /**
     * The item the listener last adopted as current, which can lag getCurrentDescription(); when
     * the media changes, this older value is the one reported as ended.
     */
    private var currentDescription: HallowMediaDescription? = null
    /**
     * Queue order captured when shuffle was enabled; it stays non-null only until a queue edit
     * other than the shuffle itself clears it.
     */
    private var unshuffledQueue: List<QueueItem>? = null
    /**
     * Set by updateQueue so that an ended state arriving soon after a queue replacement is not
     * treated as the end of playback.
     */
    private var lastQueueUpdate: Date = DateUtils.defaultDate()
    /**
     * Speed that was in force before an item without speed changes forced 1x; it is restored when
     * a later item allows speed changes.
     */
    private var savedSpeed: Float? = null

    init {
        addListener(object : Player.Listener {
            // == Play when ready ==
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                debugLogger("onPlayWhenReadyChanged($playWhenReady, $reason)", null)

                // No play or pause callback is sent while there is no current item.
                val hd = getCurrentDescription() ?: return

                if (playWhenReady) {
                    playbackListener?.onPlay(hd)
                } else {
                    playbackListener?.onPause(hd)
                }
            }

            // == Is playing changed ==
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                debugLogger("onIsPlayingChanged($isPlaying)", null)
                invalidatePlaybackState()
            }

            // == Position discontinuity ==
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // A seek counts as a media change only when the media id differs, a removal only
                // when no item follows, and automatic transitions and skips always count.
                val didMediaChange = when (reason) {
                    Player.DISCONTINUITY_REASON_SEEK -> {
                        oldPosition.mediaItem?.mediaId != newPosition.mediaItem?.mediaId
                    }
                    Player.DISCONTINUITY_REASON_REMOVE -> {
                        newPosition.mediaItem?.mediaId == null
                    }
                    Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                        true
                    }
                    Player.DISCONTINUITY_REASON_SKIP -> {
                        true
                    }
                    else -> false
                }

                debugLogger(
                    "onPositionDiscontinuity(${oldPosition.mediaItem?.mediaId}, ${newPosition.mediaItem?.mediaId}, $reason)",
                    "didMediaChange -> $didMediaChange"
                )

                val hd = newPosition.mediaItem?.localConfiguration?.tag as? HallowMediaDescription
                // Example: at 1.5x, moving to an item whose speedChangesEnabled is false saves 1.5
                // and plays at 1x, and the next item that allows changes restores 1.5.
                if (hd != null && !hd.speedChangesEnabled) {
                    if (playbackParameters.speed != 1f) {
                        Logger.debug("HallowExoPlayer", "Adjust speed for music")
                        val speedToSave = playbackParameters.speed
                        setPlaybackSpeed(1f)
                        // Must follow setPlaybackSpeed, because that call clears savedSpeed.
                        savedSpeed = speedToSave
                    }
                } else {
                    // Also runs when the new item has no description; restoring goes through
                    // setPlaybackSpeed, which clears savedSpeed, so the restore happens once.
                    savedSpeed?.let {
                        Logger.debug("HallowExoPlayer", "Reset speed from music")
                        setPlaybackSpeed(it)
                    }
                }

                // Reports the previous item as ended with the stored percentage before the new
                // description replaces it.
                if (didMediaChange) {
                    handleMediaEnded(currentDescription)
                    currentDescription = hd
                    invalidatePlaybackState()
                }
            }

            // == Loop mode changes ==
            override fun onRepeatModeChanged(repeatMode: Int) {
                super.onRepeatModeChanged(repeatMode)
                debugLogger(
                    "Repeat Mode Changed",
                    LoopSetting.fromPlayback(repeatMode).trackingValue
                )
                invalidatePlaybackState()
            }

            // == Player state changes ==
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // False for a short time after updateQueue, so the ended state that removing every
                // item can reach during a replacement does not stop playback or notify the
                // listener.
                val isNotUpdatingQueue = DateUtils.isOlderThan(lastQueueUpdate, 75)
                debugLogger(
                    "onPlaybackStateChanged($playbackState)",
                    "\n                    mediaItemCount -> $mediaItemCount\n                    isNotUpdatingQueue -> $isNotUpdatingQueue\n                    \""
                )
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        // The listener hears of the end only while items remain in the queue;
                        // playWhenReady is cleared so the player does not resume by itself.
                        if (mediaItemCount > 0 && isNotUpdatingQueue) {
                            playWhenReady = false
                            playbackListener?.onPlaybackEnded()
                        }
                    }
                }
            }
        })
    }

    val hasCurrentItem: Boolean
        get() = currentMediaItem != null

    /**
     * Recomputed on every call, so the offered commands follow the current item's settings and the
     * shuffle and repeat modes.
     */
    override fun getAvailableCommands(): Player.Commands {
        return buildAvailableCommands()
    }

    private fun buildAvailableCommands(): Player.Commands {
        // Base command ids offered in every case, given as raw ints.
        val c = Player.Commands.Builder().addAll(
            1,
            4,
            5,
            10,
            14,
            15,
            16,
            17,
            18,
            19,
            21,
            22,
            23,
            24,
            33,
            34,
            28,
            30
        )

        // Offered only when the current item allows speed changes; with no current item it is left
        // out.
        if (allowsSpeedChange()) {
            c.add(13)
        }

        // Offered only while music controls are hidden.
        if (!shouldShowMusicControls()) {
            c.addAll(
                11,
                12
            )
        }

        // Offered while shuffle is on or any repeat mode is active.
        if (canSeekAcrossItems()) {
            c.addAll(
                8,
                9
            )
        }

        // Offered only when there is a previous item.
        if (hasPreviousMediaItem()) {
            c.addAll(
                6,
                7
            )
        }

        return c.build()
    }

    override fun setShuffleModeEnabled(enableShuffle: Boolean) {
        super.setShuffleModeEnabled(enableShuffle)
        // Read before the enable branch overwrites the field, so disabling can restore the order
        // saved earlier.
        val currentUnshuffledQueue = unshuffledQueue
        if (enableShuffle) {
            unshuffledQueue = queueDescriptions.map { it.item }
            // Shuffled with a time seed, then the current item is moved to the front. Example: [A,
            // B, C] playing B may become [C, B, A] and then [B, C, A]. Index 0 then carries B's
            // audio id, so updateQueue keeps B playing.
            val shuffledList = queueDescriptions.shuffled(Random(System.currentTimeMillis())).toMutableList()
            val currentItem = getCurrentDescription()
            if (currentItem != null) {
                shuffledList.remove(currentItem)
                shuffledList.add(0, currentItem)
            }
            debugLogger(
                "setShuffle($enableShuffle)",
                "shuffledList: ${shuffledList.joinToString(", ", transform = MediaIdSelector)}"
            )
            // stopShuffling = false keeps the snapshot that was just taken.
            updateQueue(PlayerQueue(
                0,
                shuffledList.map { it.item }
            ), stopShuffling = false)
        } else if (currentUnshuffledQueue != null) {
            // Finds the snapshot entry with the current audio id, or index 0 if there is none.
            // When the snapshot is null, for example after the queue was edited while shuffled,
            // turning shuffle off keeps the current order.
            val previousIndex = currentUnshuffledQueue.indexOfFirst {
                val currentItem = getCurrentDescription()?.item
                val selectedAudio = currentItem?.selectedAudio
                if (currentItem != null && selectedAudio != null) {
                    it.selectedAudio.id == selectedAudio.id
                } else {
                    false
                }
            }.takeUnless { it == -1 } ?: 0

            debugLogger(
                "setShuffle($enableShuffle)",
                "previousIndex: $previousIndex, unshuffledList: ${currentUnshuffledQueue.map { it.selectedAudio.id }.joinToString(", ")}"
            )

            updateQueue(PlayerQueue(
                previousIndex,
                currentUnshuffledQueue
            ))
        }
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        // Seeks are ignored until the duration is known and positive.
        if (duration <= 0) {
            return
        }

        debugLogger("seekTo($mediaItemIndex, $positionMs)", "duration: $duration, currentMediaItemIndex: $currentMediaItemIndex")
        // On the same item, moves shorter than 1 second are dropped and negative targets become 0;
        // for example, at 10,000 ms a seek to 10,600 is ignored and a seek to -300 plays from 0.
        // On another item, the position is replaced by C.TIME_UNSET so that item starts at its
        // default position.
        var correctedSeek = if (mediaItemIndex == currentMediaItemIndex) {
            if (abs(positionMs - currentPosition) < TimeUnit.SECONDS.toMillis(1)) {
                return
            }
            if (positionMs < 0) 0 else positionMs
        } else {
            C.TIME_UNSET
        }

        Logger.debug("HallowExoPlayer", "seekTo() correctedSeek: $correctedSeek")
        super.seekTo(mediaItemIndex, correctedSeek)
    }

    val isBgSoundsEnabled: Boolean
        get() = getCurrentDescription()?.bgSoundsEnabled ?: false

    val areBgSoundsActive: Boolean
        get() = getCurrentDescription()?.bgSoundsEnabled ?: false

    /**
     * Example: 30,000 ms into a 120,000 ms item gives 0.25; it is 0 when the duration is not
     * valid.
     */
    val progressFraction: Float
        get() = (validDuration?.let {
            currentPositionMs / it.toFloat()
        } ?: 0f)

    val playbackSpeed: Float
        get() = playbackParameters.speed

    val currentPositionMs: Long
        get() = currentPosition

    /**
     * Example: 120,000 - 30,000 = 90,000 ms; it is 0 when the duration is not valid.
     */
    val remainingTime: Long
        get() = validDuration?.minus(currentPositionMs) ?: 0

    val hasUnshuffledQueue: Boolean
        get() = unshuffledQueue != null

    override fun setPlaybackSpeed(speed: Float) {
        // Clearing savedSpeed after applying a speed keeps the listener's music logic from later
        // overwriting that choice.
        super.setPlaybackSpeed(speed)
        setPlaybackParameters(PlaybackParameters(speed))
        savedSpeed = null
    }

    fun setListener(listener: PlaybackListener?) {
        playbackListener = listener
    }

    override fun getMediaMetadata(): MediaMetadata {
        // An empty metadata object is returned when there is no current item.
        return getCurrentDescription()?.asMediaMetadata ?: MediaMetadata.Builder().build()
    }

    override fun savePercentComplete() {
        // Snapshot consumed by the next handleMediaEnded, whether that comes from a media change,
        // stop or completePlayback.
        percentComplete = progressFraction
    }

    override fun play() {
        debugLogger("play()", "playbackState: $playbackState, mediaItemCount: $mediaItemCount")
        when {
            // With an empty queue the listener is asked to supply items and nothing plays; after
            // the end, the current item restarts from 0.
            mediaItemCount == 0 -> {
                playbackListener?.onPlayWithEmptyQueue(true)
            }
            playbackState == Player.STATE_ENDED -> {
                super.seekTo(0L)
                super.setPlayWhenReady(true)
            }
            else -> super.play()
        }
    }

    override fun stop() {
        debugLogger("stop()", "playbackState: $playbackState")
        // Captured before completePlayback stops the player, because the state changes once it
        // stops.
        val wasLoaded = playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING
        completePlayback()
        if (wasLoaded) {
            // Cleared only after a loaded item was reported ended, so the next media change does
            // not report it a second time.
            currentDescription = null
        }
        clearQueue()
    }

    fun canSeekAcrossItems(): Boolean {
        return shuffleModeEnabled || repeatMode != Player.REPEAT_MODE_OFF
    }

    fun shouldShowMusicControls(): Boolean {
        return getCurrentDescription()?.showMusicControls ?: false
    }

    fun allowsSpeedChange(): Boolean {
        return getCurrentDescription()?.speedChangesEnabled ?: false
    }

    fun addQueueItems(addNext: Boolean, items: List<QueueItem>) {
        Logger.debug("HallowExoPlayer", "addQueueItems() | addNext: $addNext, items: ${items.size}")
        clearUnshuffledQueue()
        // Example: with 5 items and index 2 current, addNext inserts at 3 and otherwise at 5; into
        // an empty queue, addNext inserts at 0. Each description records its queue position as i +
        // startIndex.
        val startIndex = when (addNext) {
            true -> {
                val hasMediaItems = (mediaItemCount > 0)
                currentMediaItemIndex + (if (hasMediaItems) 1 else 0)
            }
            false -> mediaItemCount
        }
        addItems(startIndex, items.mapIndexed { i: Int, qi -> HallowMediaDescription(i + startIndex, qi) })
        if (!isPlaying) {
            prepare()
        }
    }

    /**
     * Removes the half-open range start until end; exceptions are logged and swallowed, so callers
     * go on with the rest of their edits.
     */
    private fun removeItems(start: Int, end: Int) {
        debugLogger("removeItems($start, $end)", "isPlaying: $isPlaying")
        try {
            removeMediaItems(start, end)
        } catch (e: Exception) {
            BaseApplication.errorLogger.logError("Error removing items from $start to  $end", e)
            Logger.debug("HallowExoPlayer", "Error removing items from $start to  $end - \n$e")
        }
    }

    private fun addItems(startIndex: Int, mediaDescriptions: List<HallowMediaDescription>) {
        val itemCount = mediaDescriptions.size
        val wasPlaying = isPlaying

        Logger.debug(
            "HallowExoPlayer",
            "addItems($startIndex, $itemCount) | isPlaying: $wasPlaying, HLS Map: ${mediaDescriptions.map { it.item.selectedAudio.hls != null }}"
        )

        val defaultSourceFactory = DefaultMediaSourceFactory(BaseApplication.appContext)
        val mediaItems = mediaDescriptions.map { mediaDescription ->
            val selectedTrack = mediaDescription.item.selectedAudio.toTrack()
            // Remote HLS items with cookies get an HTTP source that sends them as default request
            // headers; all others use the default factory.
            val cookies = mediaDescription.item.selectedAudio.hls?.cookies
            MediaItem.Builder()
                .setMediaId(mediaDescription.mediaId)
                .setUri(mediaDescription.item.selectedAudio.audioUri)
                .setTag(mediaDescription)
                .setMediaMetadata(mediaDescription.asMediaMetadata)
                .build()
                .let {
                    // HLS streams fetched remotely need their cookies sent as request headers
                    if (!selectedTrack.hasLocalFile && cookies != null) {
                        val dataSourceFactory = DefaultHttpDataSource.Factory().setDefaultRequestProperties(cookies.toMap())
                        HlsMediaSource.Factory(dataSourceFactory).createMediaSource(it)
                    } else {
                        defaultSourceFactory.createMediaSource(it)
                    }
                }
        }
        // Added as media sources, not media items, so the per-item HLS sources are kept.
        exoPlayer.addMediaSources(startIndex, mediaItems)
        // Messages are fixed to index positions at insertion and kept after delivery, so they fire
        // again when an item is replayed; they are delivered on the main looper.
        mediaDescriptions.forEachIndexed { index, mediaDescription ->
            val mediaItemIndex = startIndex + index
            Bugsnag.leaveBreadcrumb(
                "addItems()",
                mapOf(
                    "startIndex" to startIndex,
                    "mediaItemIndex" to mediaItemIndex,
                    "currentTimeline.isEmpty" to currentTimeline.isEmpty,
                    "currentTimeline.windowCount" to currentTimeline.windowCount
                ),
                BreadcrumbType.LOG
            )

            // Pause the player at each configured pause point of the item
            mediaDescription.item.selectedAudio.pauses
                .map { TimeUnit.SECONDS.toMillis(it.toLong()) }
                .forEach { pausePosition ->
                    exoPlayer
                        .createMessage { _, _ -> pause() }
                        .setLooper(BaseApplication.appContext.mainLooper)
                        .setType(101)
                        .setPosition(mediaItemIndex, pausePosition)
                        .setDeleteAfterDelivery(false)
                        .send()
                }

            // Notify the listener when the item starts playing
            exoPlayer
                .createMessage { _, _ -> playbackListener?.onMediaStarted(mediaDescription) }
                .setLooper(BaseApplication.appContext.mainLooper)
                .setType(102)
                .setPosition(mediaItemIndex, 0)
                .setDeleteAfterDelivery(false)
                .send()
        }
    }

    fun clearUnshuffledQueue() {
        unshuffledQueue = null
    }

    /**
     * Drops every item along with the shuffle snapshot.
     */
    fun clearQueue() {
        debugLogger("clearQueue()", "isPlaying -> $isPlaying")
        clearMediaItems()
        clearUnshuffledQueue()
    }

    /**
     * The offset is relative; for example, an item at index 2 moved by -1 goes to 1. Unknown ids
     * are ignored, and the shuffle snapshot is dropped because the order is now changed by hand.
     */
    fun moveQueueItem(mediaId: String, offset: Int) {
        if (offset == 0) {
            return
        }
        clearUnshuffledQueue()
        val index = indexOfMediaId(mediaId)
        Logger.debug(
            "HallowExoPlayer",
            "moveQueueItem($mediaId, $offset) | index: $index"
        )
        if (index >= 0) {
            moveMediaItem(index, offset + index)
        }
    }

    /**
     * Unknown ids are ignored; the shuffle snapshot is dropped whether or not an item was removed.
     */
    fun removeQueueItem(mediaId: String) {
        debugLogger("removeQueueItem($mediaId)", null)
        clearUnshuffledQueue()
        val index = indexOfMediaId(mediaId)
        if (index >= 0) {
            removeMediaItem(index)
        }
    }

    fun updateQueue(newQueue: PlayerQueue, stopShuffling: Boolean = true) {
        if (stopShuffling) {
            clearUnshuffledQueue()
        }

        // Stamped before any removal, so an ended state triggered by removing items falls inside
        // the window that onPlaybackStateChanged ignores.
        lastQueueUpdate = Date()

        val oldItems = queueDescriptions.map { it.mediaId }
        val newItems = newQueue.hallowMediaDescriptions.map { it.mediaId }
        debugLogger(
            "updateQueue()",
            "\n            oldItems -> $oldItems\n            newItems -> $newItems\n            stopShuffling -> $stopShuffling\n            "
        )

        val oldAudioId = getCurrentDescription()?.item?.selectedAudio?.id
        val newAudioId = newQueue.hallowMediaDescriptions.elementAtOrNull(newQueue.currentItemIndex)?.item?.selectedAudio?.id
        // True only when an item is playing and the new queue's current entry has the same audio
        // id.
        val audioIdsMatch = newAudioId == oldAudioId && oldAudioId != null

        if (audioIdsMatch) {
            // Keep the current item and replace everything around it
            if (currentMediaItemIndex > 0) {
                removeItems(0, currentMediaItemIndex)
            }
            if (mediaItemCount > 0 && currentMediaItemIndex < mediaItemCount) {
                removeItems(currentMediaItemIndex + 1, mediaItemCount)
            }

            if (newQueue.currentItemIndex > 0) {
                addItems(0, newQueue.hallowMediaDescriptions.subList(0, newQueue.currentItemIndex))
            }
            // The sublist is empty when the current entry is last, so nothing is added after it.
            if (newQueue.hallowMediaDescriptions.isNotEmpty() && newQueue.currentItemIndex < newQueue.hallowMediaDescriptions.size) {
                addItems(
                    newQueue.currentItemIndex + 1,
                    newQueue.hallowMediaDescriptions.subList(newQueue.currentItemIndex + 1, newQueue.hallowMediaDescriptions.size)
                )
            }
        } else {
            // With no match, everything is replaced and playback moves to the new current entry.
            removeItems(0, mediaItemCount)
            addItems(0, newQueue.hallowMediaDescriptions)
        }

        if (!isPlaying) {
            prepare()
        }
        // Moves to the default position of the requested entry whenever the player sits at another
        // index.
        if (newQueue.currentItemIndex != currentMediaItemIndex) {
            seekToDefaultPosition(newQueue.currentItemIndex)
        }
        // Set only when empty, so a description already adopted stays in place to be reported
        // ended at the next media change.
        if (currentDescription == null) {
            currentDescription = getDescriptionAt(newQueue.currentItemIndex)
        }

        Logger.debug(
            "HallowExoPlayer",
            "updateQueue() | currentItemIndex: ${newQueue.currentItemIndex}, currentMediaItemIndex: $currentMediaItemIndex, mediaItemCount: $mediaItemCount"
        )
    }

    fun completePlayback() {
        debugLogger("complete()", "playbackState: $playbackState")
        // The end is reported only for an item that was ready or buffering; idle or ended players
        // just stop.
        if (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) {
            handleMediaEnded(getCurrentDescription())
        }
        super.stop()
    }

    val validDuration: Long?
        get() = duration.takeIf { it in ALLOWED_DURATION_RANGE }?.let { duration }

    fun getCurrentDescription(): HallowMediaDescription? {
        return getDescriptionAt(currentMediaItemIndex)
    }

    val queueDescriptions: List<HallowMediaDescription>
        get() = getMediaItems().mapNotNull { it.localConfiguration?.tag as? HallowMediaDescription }

    private fun getMediaItems(): List<MediaItem> {
        return (0 until mediaItemCount).mapNotNull { this.getMediaItemAt(it) }
    }

    /**
     * Returns null for any index out of range, including negative ones.
     */
    fun getDescriptionAt(index: Int): HallowMediaDescription? {
        return getMediaItems()
            .elementAtOrNull(index)
            ?.localConfiguration
            ?.tag as? HallowMediaDescription
    }

    /**
     * Callable like a function so it can be stored in debugLogger; every message is prefixed
     * before going to breadcrumbLogger.
     */
    private inner class DebugLogger : (String, String?) -> Unit {
        fun log(breadcrumb: String, description: String?) {
            breadcrumbLogger("[Player] $breadcrumb", description)
        }

        override fun invoke(breadcrumb: String, description: String?) = log(breadcrumb, description)
    }

    /**
     * Turns each description into its media id when the shuffled order is logged.
     */
    private object MediaIdSelector : (HallowMediaDescription) -> CharSequence {
        override fun invoke(description: HallowMediaDescription): CharSequence {
            return description.mediaId
        }
    }

    private fun indexOfMediaId(mediaId: String): Int {
        // Returns -1 when no item has the id, which callers check before acting.
        return getMediaItems()
            .indexOfFirst { it.mediaId == mediaId }
    }

    private fun handleMediaEnded(
        hallowMediaDescription: HallowMediaDescription?
    ) {
        // The value is read before the reset, and the reset happens even with no description, so
        // the next item always starts from 0.
        val percentComplete = this.percentComplete
        debugLogger(
            "handleMediaEnded()",
            "\n            percentComplete -> $percentComplete\n            hallowMediaDescription -> $hallowMediaDescription\n            "
        )
        hallowMediaDescription?.let {
            playbackListener?.onMediaEnded(hallowMediaDescription, percentComplete)
        }
        this.percentComplete = 0f
    }
}
