/*
 * Wraps a Media3 Player and forwards calls to a replaceable delegate, keeping mediaItemQueue as a
 * mirror of the playlist that is read in place of the delegate's playlist while the delegate is a
 * CastPlayer. The playerListener reacts to the delegate's events. It reports item end and queue
 * end to the HallowMediaListener, forces speed 1 for items that disable speed changes and restores
 * it later, sets audio attributes, and remembers the current index in mediaItemIndexOverride.
 * Queue changes turn QueueItem lists into media items and schedule ExoPlayer messages that pause
 * at each pause point and apply the resume position when an item starts. switchPlayer moves the
 * playlist, position, settings and listeners to a new player, and getAvailableCommands is rebuilt
 * from the current item's description on every query. Between onStart and onDestroy a runnable
 * samples position, percent and extras once a second, and handleMediaEnded reports those sampled
 * values.
 */
package app.hallow.player

import adapters.DateUtils2
import adapters.isSingleTrackSelected
import adapters.formatAspectRatio
import adapters.formatResolution
import adapters.logDebugWithTag
import adapters.logError
import adapters.logErrorWithTag
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.cast.CastPlayer
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.LoopSetting
import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.QueueItem
import app.hallow.android.scenes.BaseApplication
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import java.util.ArrayDeque
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Kotlin interface delegation binds to the constructor's player when the object is built, so any
 * Player member not overridden below keeps calling that first player even after switchPlayer
 * replaces delegate. The callbacks are invoked as follows: breadcrumbLogger receives every
 * breadcrumb with a "[Player] " prefix, onMediaSkipped runs after seekToNext and seekToPrevious,
 * and onSeek runs for discontinuities that do not change the item.
 */
class HallowExoPlayer(
    player: Player,
    private val breadcrumbLogger: (String, String?) -> Unit,
    val invalidatePlaybackState: () -> Unit,
    private val onMediaSkipped: () -> Unit,
    val onSeek: () -> Unit,
) : Player by player {

    // The player all calls are forwarded to; replaced by switchPlayer.
    private var delegate: Player = player

    /**
     * Public so that callers can log through the same "[Player] " prefix as the wrapper's own
     * breadcrumbs.
     */
    val breadcrumbs: (String, String?) -> Unit = { breadcrumb: String, metaData: String? ->
        logBreadcrumb(breadcrumb, metaData)
    }
    /**
     * Declared after delegate because property initializers run in order and this one reads
     * delegate's playlist. Every playlist mutation overridden below updates this list alongside
     * the delegate. While casting, getMediaItemAt and getMediaItemCount read it, and
     * fillQueueWindow can cut it down to at most 30 items.
     */
    private val mediaItemQueue: MutableList<MediaItem> = ArrayList<MediaItem>().apply {
        for (i in 0 until delegate.mediaItemCount) {
            add(delegate.getMediaItemAt(i))
        }
    }
    /**
     * Holds the delegate's current index from the last event batch whose timeline was not empty.
     * setMediaItems(list, resetPosition) and switchPlayer start from it, and fillQueueWindow
     * resets it to 0 when it windows the queue.
     */
    private var mediaItemIndexOverride: Int = 0
    private val listeners: MutableList<Player.Listener> = mutableListOf()
    /**
     * A null or non-positive value counts as no limit in buildCommands.
     */
    private var queueLimit: Int? = null
    /**
     * The item whose end is reported next by handleMediaEnded. It is replaced on each media
     * change, filled in by updateQueue when it is null, and cleared by stop after an ended report.
     */
    private var currentMediaDescription: HallowMediaDescription? = null
    /**
     * Sampled by the progress runnable, sent with onMediaEnded, then reset to empty.
     */
    private var extras: Map<String, Any?> = emptyMap()

    private var mediaListener: HallowMediaListener? = null

    /**
     * Set by updateQueue and passed with a 75 ms offset to DateUtils2.isBeforeAddingMilliseconds
     * in onPlaybackStateChanged. The queue-ended handling there runs only when that check returns
     * true.
     */
    private var lastQueueUpdate: Date = DateUtils2.minDate

    /**
     * Non-null only after setShuffleModeEnabled(true). It is dropped by addQueueItems,
     * removeQueueItem, moveQueueItem, clearQueue and by updateQueue with its default flag.
     */
    private var shuffleState: PreShuffleState? = null

    /** Holds the original (pre-shuffle) queue so we can restore it when shuffle is toggled off. */
    private data class PreShuffleState(
        val preShuffleOrder: List<QueueItem>,
        val preShuffleIndex: Int,
    )
    /**
     * Holds the speed that was in effect before an item without speed changes forced 1x. The next
     * item, or the next queue update, that allows speed changes restores it. Because
     * setPlaybackSpeed nulls this field, a restore also clears it.
     */
    private var savedSpeed: Float? = null

    /**
     * Built fresh on each getAvailableCommands call. The first group is unconditional, and the
     * rest depends on the current description, queueLimit and the delegate's next/previous state.
     * Example: a music radio item with queueLimit null gets no seeking, shuffle, repeat, next or
     * previous commands at all.
     */
    private fun buildCommands() = Player.Commands.Builder().addAll(
        Player.COMMAND_PLAY_PAUSE,
        Player.COMMAND_STOP,
        Player.COMMAND_SET_MEDIA_ITEM,
        Player.COMMAND_PREPARE,
        Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
        Player.COMMAND_GET_TIMELINE,
        Player.COMMAND_GET_METADATA,
        Player.COMMAND_SET_PLAYLIST_METADATA,
        Player.COMMAND_GET_AUDIO_ATTRIBUTES,
        Player.COMMAND_GET_VOLUME,
        Player.COMMAND_GET_DEVICE_VOLUME,
        Player.COMMAND_SET_VOLUME,
        Player.COMMAND_SET_DEVICE_VOLUME_WITH_FLAGS,
        Player.COMMAND_ADJUST_DEVICE_VOLUME_WITH_FLAGS,
        Player.COMMAND_GET_TEXT,
        Player.COMMAND_GET_TRACKS,
        Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS,
        Player.COMMAND_SET_VIDEO_SURFACE,
    ).apply {
        // For music radio, seeking within an item, jumping to other items, shuffle and repeat are
        // all withheld.
        if (!isMusicRadio()) {
            addAll(
                Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                Player.COMMAND_SEEK_TO_MEDIA_ITEM,
                Player.COMMAND_SET_SHUFFLE_MODE,
                Player.COMMAND_SET_REPEAT_MODE,
            )
        }
        // Speed control is offered only when the current item enables speed changes, and it is
        // absent when there is no current item.
        if (isSpeedChangeAllowed()) {
            add(Player.COMMAND_SET_SPEED_AND_PITCH)
        }

        // Seek back and forward are offered only for items that do not show music controls.
        if (!showsMusicControls()) {
            addAll(Player.COMMAND_SEEK_BACK, Player.COMMAND_SEEK_FORWARD)
        }

        // The field is copied to a local so that the null check and the comparison see the same
        // value. Example: a radio item with limit 5 and a next item gets the next commands; the
        // same item with limit 0 or null does not.
        val limit = queueLimit
        val hasNoQueueLimit = limit == null || limit <= 0
        val hasMusicRadioWithNoQueueLimit = isMusicRadio() && hasNoQueueLimit
        if (hasShuffleOrRepeat() && !hasMusicRadioWithNoQueueLimit) {
            addAll(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM, Player.COMMAND_SEEK_TO_NEXT)
        }

        // Previous commands need an earlier item in the delegate and a non-radio current item.
        if (hasPreviousMediaItem() && !isMusicRadio()) {
            addAll(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM, Player.COMMAND_SEEK_TO_PREVIOUS)
        }
    }.build()

    /**
     * Attached to the current delegate in init and moved by switchPlayer. It is kept out of
     * listeners, so switchPlayer handles it separately.
     */
    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            val names = (0 until events.size()).map { events[it] }

            // Keep the token listener in sync when the item changes.
            if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)
                && !events.contains(Player.EVENT_MEDIA_METADATA_CHANGED)
            ) {
                // Reads the mirror at the delegate's index. getOrNull turns an index outside the
                // mirror into no callback instead of an exception. The callback fires only when a
                // transition arrives without its own metadata event in the same batch.
                val metadata = mediaItemQueue.getOrNull(currentMediaItemIndex)?.mediaMetadata
                metadata?.let { meta ->
                    listeners.forEach { it.onMediaMetadataChanged(meta) }
                }
            }

            // An emptied timeline leaves the remembered index untouched, so switchPlayer and
            // setMediaItems can still start where playback last was.
            if (events.containsAny(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_MEDIA_ITEM_TRANSITION,
                    Player.EVENT_TIMELINE_CHANGED
                )
                && !player.currentTimeline.isEmpty
            ) {
                mediaItemIndexOverride = player.currentMediaItemIndex
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)

            // Computed before the breadcrumb so that the logged value is the one used in the
            // decisions below.
            val isNotUpdatingQueue = DateUtils2.isBeforeAddingMilliseconds(lastQueueUpdate, 75)
            breadcrumbs(
                "onPlaybackStateChanged($playbackState)",
                """
                isCasting -> ${isCasting()}
                mediaItemCount -> $mediaItemCount
                isNotUpdatingQueue -> $isNotUpdatingQueue
                """.trimIndent()
            )
            // STATE_ENDED with items still queued counts as the end of the queue.
            val afterFinalTrack = playbackState == Player.STATE_ENDED && mediaItemCount > 0 && isNotUpdatingQueue
            // While casting, STATE_IDLE with items queued is also treated as the end of the queue.
            val newLoopVersionAfterFinalTrack = isCasting()
                    && playbackState == Player.STATE_IDLE
                    && mediaItemCount > 0 && isNotUpdatingQueue

            if (afterFinalTrack || newLoopVersionAfterFinalTrack) {
                // Play-when-ready is cleared before listeners are told the queue ended, so
                // playback is left paused.
                setPlayWhenReady(false)
                mediaListener?.onQueueEnded()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            logErrorWithTag("HallowExoPlayer", "onPlayerError: $error")
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Auto transitions and skips always count as a media change. A seek counts only when
            // the mediaId differs, and a removal counts when the new item has no id or a different
            // one. Every other reason counts as no change. Example: a seek from 10 s to 50 s
            // within the same id gives false, so onSeek runs.
            val didMediaChange = when (reason) {
                Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> true
                Player.DISCONTINUITY_REASON_SEEK -> oldPosition.mediaItem?.mediaId != newPosition.mediaItem?.mediaId
                Player.DISCONTINUITY_REASON_SKIP -> true
                Player.DISCONTINUITY_REASON_REMOVE -> newPosition.mediaItem?.mediaId == null || oldPosition.mediaItem?.mediaId != newPosition.mediaItem?.mediaId
                else -> {
                    false
                }
            }
            breadcrumbs(
                "onPositionDiscontinuity(${oldPosition.mediaItem?.mediaId}, ${newPosition.mediaItem?.mediaId}, $reason)",
                "didMediaChange -> $didMediaChange"
            )
            // Built before handleMediaEnded runs, so the ended report uses the previous
            // currentMediaDescription and only then is it replaced.
            val newDescription = newPosition.mediaItem?.let { HallowMediaDescription.from(it) }

            if (didMediaChange) {

                // Items that disable speed changes are played at 1x, and the previous speed is
                // kept for later.
                if (newDescription?.speedChangesEnabled == false) {
                    if (playbackParameters.speed != 1f) {
                        logDebugWithTag("HallowExoPlayer", "Adjust speed for music")
                        val lastSpeed = playbackParameters.speed
                        // setPlaybackSpeed nulls savedSpeed, so the old speed must be stored after
                        // the call. Example: at 1.5x a music item arrives, the speed becomes 1,
                        // and savedSpeed becomes 1.5.
                        setPlaybackSpeed(1f)
                        savedSpeed = lastSpeed
                    }
                } else {
                    // Example: with savedSpeed 1.5 and a spoken item next, setPlaybackSpeed(1.5)
                    // runs, and savedSpeed then becomes null inside it.
                    savedSpeed?.let { newSpeed ->
                        logDebugWithTag("HallowExoPlayer", "Reset speed from music")
                        setPlaybackSpeed(newSpeed)
                    }
                }

                // A media change always has a following item, so the ended report passes
                // hasNextMedia = true.
                handleMediaEnded(currentMediaDescription, hasNextMedia = true)
                currentMediaDescription = newDescription
                // Content type follows the new current item: music when it shows music controls,
                // otherwise speech. Audio focus handling is requested.
                AudioAttributes.Builder()
                    .setContentType(
                        if (showsMusicControls()) {
                            C.AUDIO_CONTENT_TYPE_MUSIC
                        } else {
                            C.AUDIO_CONTENT_TYPE_SPEECH
                        }
                    )
                    .setUsage(C.USAGE_MEDIA)
                    .build()
                    .also { attributes ->
                        setAudioAttributes(attributes, true)
                    }
                invalidatePlaybackState()

            } else {
                // Same-item seeks and every discontinuity reason not matched above land here.
                onSeek()
            }

        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            super.onRepeatModeChanged(repeatMode)

            // The breadcrumb metadata is the loop setting's tracking value for the new mode.
            breadcrumbs(
                "Repeat Mode Changed",
                LoopSetting.fromPlayback(repeatMode).trackingValue
            )
            invalidatePlaybackState()
        }
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            breadcrumbs("onPlayWhenReadyChanged($playWhenReady, $reason)", null)
            // With no item at the current index, neither the listener callbacks nor the audio
            // attributes are updated.
            val description = getCurrentDescription() ?: return
            if (playWhenReady) {
                mediaListener?.onMediaPlaying(description)
            } else {
                mediaListener?.onMediaPaused(description)
            }

            // The same attribute rule as on a media change, applied again on every play/pause
            // change.
            AudioAttributes.Builder()
                .setContentType(
                    if (showsMusicControls()) {
                        C.AUDIO_CONTENT_TYPE_MUSIC
                    } else {
                        C.AUDIO_CONTENT_TYPE_SPEECH
                    }
                )
                .setUsage(C.USAGE_MEDIA)
                .build()
                .also { attributes ->
                    setAudioAttributes(attributes, true)
                }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            breadcrumbs("onIsPlayingChanged($isPlaying)", null)
            invalidatePlaybackState()
        }
    }

    init {
        // Runs after the property initializers above it, so both delegate and playerListener
        // already exist here.
        delegate.addListener(playerListener)
    }

    private fun logBreadcrumb(breadcrumb: String, metaData: String?) {
        breadcrumbLogger("[Player] $breadcrumb", metaData)
    }

    /**
     * All three predicates return false when there is no current item.
     */
    fun showsMusicControls(): Boolean = getCurrentDescription()?.showMusicControls == true

    fun isMusicRadio(): Boolean = getCurrentDescription()?.isMusicRadio == true

    fun isSpeedChangeAllowed(): Boolean {
        return getCurrentDescription()?.speedChangesEnabled == true
    }

    override fun getContentBufferedPosition(): Long {
        return delegate.contentBufferedPosition
    }

    /**
     * The bounds check uses getMediaItemCount, which means the mirror while casting. An index such
     * as C.INDEX_UNSET gives null rather than an exception.
     */
    fun getDescriptionAt(i: Int): HallowMediaDescription? {
        return if (i in 0 until mediaItemCount) HallowMediaDescription.from(getMediaItemAt(i)) else null
    }

    fun getCurrentDescription(): HallowMediaDescription? {
        return getDescriptionAt(currentMediaItemIndex)
    }

    /**
     * Metadata built from the current description wins over the delegate's, which is used only
     * when no description exists.
     */
    override fun getMediaMetadata(): MediaMetadata {
        return getCurrentDescription()?.getAsMediaMetadata() ?: delegate.mediaMetadata
    }

    /**
     * While casting, indices refer to the mirror, which fillQueueWindow may have cut to a 30-item
     * window.
     */
    override fun getMediaItemAt(index: Int): MediaItem {
        return if (isCasting()) mediaItemQueue[index] else delegate.getMediaItemAt(index)
    }

    override fun getMediaItemCount(): Int {
        return if (isCasting()) mediaItemQueue.size else delegate.mediaItemCount
    }

    /**
     * Background sounds need the current item to enable them and no cast session.
     */
    fun showsBgSounds(): Boolean {
        return getCurrentDescription()?.bgSoundsEnabled == true && !isCasting()
    }

    /**
     * Reaches the same answer as showsBgSounds through an explicit branch.
     */
    fun shouldPlayBgSounds(): Boolean {
        return if (isCasting()) {
            false
        } else {
            getDescriptionAt(currentMediaItemIndex)?.bgSoundsEnabled == true
        }
    }

    /**
     * With an empty playlist, nothing starts and the media listener is told instead. After
     * STATE_ENDED, the current item restarts from 0 by setting play-when-ready directly.
     */
    override fun play() {

        breadcrumbs("play()", "playbackState: $playbackState, mediaItemCount: $mediaItemCount")
        if (mediaItemCount == 0) {
            mediaListener?.onPlayWithEmptyQueue(true)
        } else if (playbackState == Player.STATE_ENDED) {
            delegate.seekTo(0L)
            delegate.playWhenReady = true
        } else {
            delegate.play()
        }
    }

    /**
     * Casting is decided solely by the delegate's type, so it changes when switchPlayer installs a
     * CastPlayer.
     */
    fun isCasting(): Boolean {
        return delegate is CastPlayer
    }

    override fun hasPreviousMediaItem(): Boolean {
        return delegate.hasPreviousMediaItem()
    }

    override fun hasNextMediaItem(): Boolean {
        return delegate.hasNextMediaItem()
    }

    /** The duration, or null when it falls outside a plausible range. */
    fun getValidDuration(): Long? {
        // Duration is negative (C.TIME_UNSET) while it is unknown, which falls outside the range.
        // Only values from 0 up to just under 31 days pass.
        val duration = duration
        return duration.takeIf { it in validDurationRange }
    }

    /**
     * Returns 0 when the duration is unknown or out of range.
     */
    fun getRemainingMs(): Long = getValidDuration()?.let { it - getCurrentPositionMs() } ?: 0L

    override fun getPlayerError(): PlaybackException? = delegate.playerError

    fun hasError() = playerError != null

    fun getCurrentPositionMs() = currentPosition

    fun getPlaybackSpeed(): Float = playbackParameters.speed

    /**
     * Returns a fraction, not a percentage. Example: 30,000 ms played of 120,000 ms gives 0.25. It
     * returns 0 when the duration is not valid.
     */
    fun getPercentComplete(): Float {
        val duration = getValidDuration()
        return duration?.let { getCurrentPositionMs().toFloat() / it.toFloat() } ?: 0f
    }

    /**
     * Entries for which no description is produced are left out of the list.
     */
    fun getAllDescriptions(): List<HallowMediaDescription> {
        return (0 until mediaItemCount)
            .mapNotNull { i -> HallowMediaDescription.from(getMediaItemAt(i)) }
    }

    /**
     * Empty when the current item is the last one.
     */
    fun getUpcomingItems(): List<MediaItem> {
        return ((currentMediaItemIndex + 1) until mediaItemCount).map {
            getMediaItemAt(it)
        }
    }

    /**
     * Pairs with onStart. It stops rescheduling of the progress runnable, releases the delegate
     * and empties the mirror.
     */
    fun onDestroy() {
        logDebugWithTag("HallowExoPlayer", "onDestroy")
        destroyed = true
        stopProgressUpdates()
        release()
    }

    /**
     * Each call creates a new Handler and posts a new sampling runnable.
     */
    fun onStart() {
        logDebugWithTag("HallowExoPlayer", "onStart")
        destroyed = false
        startProgressUpdates()
    }

    override fun stop() {
        breadcrumbs("stop()", "playbackState: $playbackState")
        // Captured before completePlayback, because delegate.stop moves the player out of READY or
        // BUFFERING.
        val wasLoaded = playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING
        completePlayback()
        // An item reported ended above is not reported again by the removal that clears the queue.
        if (wasLoaded) currentMediaDescription = null
        clearQueue()
    }

    /* Reports the current item as ended while it is active, then stops the player. */
    fun completePlayback() {
        // An idle or ended player reports no end; it is stopped only.
        breadcrumbs("complete()", "playbackState: $playbackState")
        if (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) {
            handleMediaEnded(getCurrentDescription())
        }
        delegate.stop()
    }

    private var destroyed: Boolean = false
    /**
     * Reports the values last sampled by the progress runnable, not live values. They are reset
     * afterwards so the next item starts at zero. A null description skips the report but still
     * resets.
     */
    private fun handleMediaEnded(
        hallowMediaDescription: HallowMediaDescription?,
        hasNextMedia: Boolean = false
    ) {
        // Copied before the breadcrumb and the reset so that the report carries the pre-reset
        // values.
        val positionMs = lastPositionMs
        val percent = percentComplete
        breadcrumbs(
            "handleMediaEnded()",
            """
            percentComplete -> $percent
            hallowMediaDescription -> $hallowMediaDescription
            hasNextMedia -> $hasNextMedia
            """.trimIndent()
        )
        if (hallowMediaDescription != null) {
            mediaListener?.onMediaEnded(
                hallowMediaDescription,
                extras,
                positionMs,
                percent,
                hasNextMedia
            )
        }
        lastPositionMs = 0L
        percentComplete = 0f
        extras = emptyMap()
    }

    /**
     * Clears the delegate first, then the mirror, then any saved pre-shuffle order.
     */
    fun clearQueue() {
        breadcrumbs("clearQueue()", "isPlaying -> $isPlaying")
        clearMediaItems()
        clearShuffleState()
    }

    /**
     * Created by startProgressUpdates with the no-argument constructor, which binds it to the
     * calling thread's Looper.
     */
    private var handler: Handler? = null

    /**
     * While false, the next run of the sampling runnable returns without rescheduling, which ends
     * the loop.
     */
    private var progressActive = false

    /**
     * Both hold the latest one-second sample and are zeroed by handleMediaEnded.
     */
    private var lastPositionMs: Long = 0L
    private var percentComplete = 0f

    /**
     * The first run is posted immediately, and each later run is posted 1000 ms after the previous
     * one while progressActive stays true.
     */
    private fun startProgressUpdates() {
        handler = Handler()
        val updateRunnable = object : Runnable {
            override fun run() {
                if (progressActive) {
                    lastPositionMs = getCurrentPositionMs()
                    percentComplete = getPercentComplete()
                    // These keys match the extras passed to onMediaStarted in onResumePoint.
                    extras = mapOf(
                        "aspect_ratio" to videoSize.formatAspectRatio(),
                        "video_dimensions" to videoSize.formatResolution(),
                        "subtitles_enabled" to trackSelectionParameters.isSingleTrackSelected(
                            currentTracks
                        )
                    )
                    // Reschedule
                    handler?.postDelayed(this, 1000)
                }
            }
        }
        progressActive = true
        handler?.post(updateRunnable)
    }

    private fun stopProgressUpdates() {
        progressActive = false
    }

    /**
     * Example: with 5 items and the current index at 2, addNext inserts at 3 and otherwise at 5.
     * On an empty queue, addNext inserts at 0. Each description gets its intended playlist index.
     * The player is prepared when it is not playing.
     */
    fun addQueueItems(addNext: Boolean, items: List<QueueItem>) {
        logDebugWithTag("HallowExoPlayer", "addQueueItems() | addNext: $addNext, items: ${items.size}")
        clearShuffleState()
        val addStartIndex = if (addNext) {
            currentMediaItemIndex + if (mediaItemCount > 0) 1 else 0
        } else {
            mediaItemCount
        }
        insertMediaDescriptions(
            addStartIndex,
            items.mapIndexed { i, item -> HallowMediaDescription(i + addStartIndex, item) }
        )
        if (!isPlaying) {
            prepare()
        }
    }

    /**
     * Removes the first item with that id. An unknown id changes nothing, but the saved shuffle
     * order is still dropped.
     */
    fun removeQueueItem(mediaId: String) {
        breadcrumbs("removeQueueItem($mediaId)", null)
        clearShuffleState()
        val index = indexOfMediaId(mediaId)
        if (index >= 0) {
            removeMediaItem(index)
        }
    }

    /**
     * move is an offset from the item's current index, so -1 moves it one step earlier. Only the
     * mirror's insert index is capped at its size.
     */
    fun moveQueueItem(mediaId: String, move: Int) {
        if (move == 0) return

        clearShuffleState()
        val index = indexOfMediaId(mediaId)
        logDebugWithTag("HallowExoPlayer", "moveQueueItem($mediaId, $move) | index: $index")
        if (index >= 0) {
            moveMediaItem(index, index + move)
        }
    }

    /**
     * Linear search that returns the first match, or C.INDEX_UNSET when the id is absent.
     */
    private fun indexOfMediaId(mediaId: String): Int {
        for (i in 0 until mediaItemCount) {
            if (getMediaItemAt(i).mediaId == mediaId) return i
        }
        return C.INDEX_UNSET
    }

    fun hasShuffleState(): Boolean {
        return shuffleState != null
    }

    /**
     * True when a next item exists or any repeat mode is on. buildCommands uses it to offer the
     * next commands.
     */
    fun hasShuffleOrRepeat(): Boolean {
        return hasNextMediaItem() || repeatMode != Player.REPEAT_MODE_OFF
    }

    /** Clear saved pre-shuffle order and other pre-shuffle state. Will do nothing if not in shuffle mode or state is already clear. */
    private fun clearShuffleState() {
        shuffleState = null
    }

    /**
     * Update the queue to newQueue
     * @param updateThatIsOnlyTheQueue Also clears any saved pre-shuffle state when true
     */
    fun updateQueue(newQueue: PlayerQueue, updateThatIsOnlyTheQueue: Boolean = true) {
        if (updateThatIsOnlyTheQueue) {
            clearShuffleState()
        }
        breadcrumbs(
            "updateQueue()",
            """
            oldItems -> ${(0 until mediaItemCount).map { getMediaItemAt(it).mediaId }}
            newItems -> ${newQueue.items.mapIndexed { i, item -> item.mediaIdAtQueueIndex(i) }}
            stopShuffling -> $updateThatIsOnlyTheQueue
            isPlaying -> ${isPlaying}
            """.trimIndent()
        )
        // Stamped before any playlist change, so state events caused by this update see the new
        // time.
        lastQueueUpdate = Date()

        // The current item is matched by the selected audio id. When both ids are equal and
        // non-null, the current item is kept playing and only its neighbours are rebuilt.
        val currentItemId = getCurrentDescription()?.item?.selectedAudio?.id
        val newItemId =
            newQueue.getHallowMediaDescriptions().getOrNull(newQueue.currentItemIndex)
                ?.item?.selectedAudio?.id

        if (newItemId == currentItemId && currentItemId != null) {
            // Perform an update that leaves the item playing

            // Remove those before the current item
            if (currentMediaItemIndex > 0) {
                // Example: old [A,B,C,D] playing C at index 2, new [X,C,Y] with index 1. Removing
                // 0..2 leaves [C], and the current index becomes 0.
                removeMediaItems(0, currentMediaItemIndex)
            }

            // Remove those after the current item
            if (mediaItemCount > 0 && currentMediaItemIndex < mediaItemCount) {
                // With C as the last item, the bounds are (1, 1) and nothing is removed.
                removeMediaItems(currentMediaItemIndex + 1, mediaItemCount)
            }

            // Prepend those from the beginning to the current item

            if (newQueue.currentItemIndex > 0) {
                val descriptionsBeforeCurrent =
                    newQueue.getHallowMediaDescriptions().subList(0, newQueue.currentItemIndex)
                // Inserting [X] at 0 gives [X,C], which puts the current item at
                // newQueue.currentItemIndex.
                insertMediaDescriptions(0, descriptionsBeforeCurrent)
            }
            if (newQueue.currentItemIndex < newQueue.getHallowMediaDescriptions().size - 1) {
                val descriptionsAfterCurrent =
                    newQueue.getHallowMediaDescriptions().subList(
                        newQueue.currentItemIndex + 1,
                        newQueue.getHallowMediaDescriptions().size
                    )
                // This is any item between the current item and the end
                insertMediaDescriptions(
                    (newQueue.currentItemIndex + if (mediaItemCount > 0) 1 else 0).coerceAtMost(mediaItemQueue.size),
                    descriptionsAfterCurrent
                )
            }
        } else {
            // Create a new queue from scratch
            setMediaItems(
                newQueue.getHallowMediaDescriptions().map { it.getAsMediaItem() },
                newQueue.currentItemIndex,
                0
            )
            val descriptions = newQueue.getHallowMediaDescriptions()
            // The playlist is rebuilt starting at the new current index and position 0, and
            // messages are scheduled for every item from index 0.
            scheduleMessages(0, descriptions)
        }

        if (!isPlaying) {
            prepare()
        }
        // Sets the first item to report as ended when no item was tracked yet, for example right
        // after stop cleared it.
        if (currentMediaDescription == null) {
            currentMediaDescription = getDescriptionAt(newQueue.currentItemIndex)
        }

        // Adjust speed if needed
        if (getCurrentDescription()?.speedChangesEnabled == false) {
            // The same speed rule as on a media change, applied to whatever item is current after
            // the update.
            if (playbackParameters.speed != 1f) {
                logDebugWithTag("HallowExoPlayer", "Adjust speed for music")
                val lastSpeed = playbackParameters.speed
                setPlaybackSpeed(1f)
                savedSpeed = lastSpeed
            }
        } else {
            savedSpeed?.let { newSpeed ->
                logDebugWithTag("HallowExoPlayer", "Reset speed from music")
                setPlaybackSpeed(newSpeed)
            }
        }
    }

    /**
     * Inserts into the mirror and the delegate at the same index, then schedules messages from
     * that index so they line up with the new items.
     */
    private fun insertMediaDescriptions(index: Int, items: List<HallowMediaDescription>) {

        addMediaItems(index, items.map { it.getAsMediaItem() }.toMutableList())
        scheduleMessages(index, items)
    }

    /**
     * Clears the mirror first and then fills it from fullQueue, so callers must not pass the
     * mirror itself. Casting with more than 30 items keeps at most 30, starting at startIndex,
     * returns 0 and resets the override. Example: 50 items with start 45 keeps items 45..49 and
     * returns 0. In every other case, all items are kept and startIndex is returned unchanged.
     */
    private fun fillQueueWindow(
        isCasting: Boolean,
        fullQueue: List<MediaItem>,
        startIndex: Int
    ): Int {
        mediaItemQueue.clear()

        return if (isCasting && fullQueue.size > 30) {
            mediaItemIndexOverride = 0

            val sublist =
                fullQueue
                    .drop(startIndex)
                    .take(30)
            mediaItemQueue.addAll(sublist)
            0
        } else {
            mediaItemQueue.addAll(fullQueue)
            startIndex
        }
    }

    override fun getShuffleModeEnabled(): Boolean = delegate.shuffleModeEnabled

    /**
     * Apply shuffle or restore original order.
     */
    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        // The delegate's flag is set first. The visible order is then produced by rebuilding the
        // queue below.
        delegate.shuffleModeEnabled = shuffleModeEnabled

        val shouldShuffle = shuffleModeEnabled
        val wasShuffling = shuffleState
        if (shouldShuffle) {
            // Shuffle the queue *after* the current item so past items stay in place.
            // If `updateQueue()` gets called while shuffling, it will clear shuffleState.
            shuffleState = PreShuffleState(
                preShuffleOrder = getAllDescriptions().map { it.item },
                preShuffleIndex = currentMediaItemIndex
            )

            // Example: 5 items with the current index at 1 gives [0,1] kept in place and [2,3,4]
            // shuffled behind them. The random seed is the current time.
            val nextIndex = (currentMediaItemIndex + 1).coerceAtMost(getAllDescriptions().size)
            val firstHalf = getAllDescriptions().subList(0, nextIndex)
            val secondHalf = getAllDescriptions().subList(nextIndex, getAllDescriptions().size)
            val shuffledList = secondHalf.shuffled(Random(System.currentTimeMillis())).toMutableList()
            shuffledList.addAll(0, firstHalf)
            breadcrumbs(
                "setShuffle(true)",
                "shuffledList: ${shuffledList.joinToString(", ") { it.mediaId }}"
            )
            // Passing false keeps the PreShuffleState just saved. The current item and index are
            // unchanged, so updateQueue takes the branch that keeps it playing.
            updateQueue(
                PlayerQueue(
                    currentItemIndex = currentMediaItemIndex,
                    items = shuffledList.map { it.item },
                ),
                false
            )
        } else {
            // Turning shuffle off without a saved order only changes the delegate's flag.
            if (wasShuffling != null) {
                // Restore the original order and keep playback on the same track.
                var previousIndex = 0
                // The search starts at the index where shuffling began, and the last match wins.
                // No match leaves index 0. Example: original [A,B,C,D] shuffled at B to [A,B,D,C],
                // now playing D. The match at 3 restores [A,B,C,D] at index 3.
                for (i in wasShuffling.preShuffleIndex until wasShuffling.preShuffleOrder.size) {
                    val currentAudio = getCurrentDescription()?.item?.selectedAudio
                    if (currentAudio != null && wasShuffling.preShuffleOrder[i].selectedAudio.id == currentAudio.id) {
                        previousIndex = i
                    }
                }
                breadcrumbs(
                    "setShuffle(false)",
                    "previousIndex: $previousIndex, unshuffledList: ${
                        wasShuffling.preShuffleOrder.map { it.selectedAudio.id }.joinToString(", ")
                    }"
                )
                // The default flag clears shuffleState, ending this shuffle session.
                updateQueue(
                    PlayerQueue(
                        currentItemIndex = previousIndex,
                        items = wasShuffling.preShuffleOrder,
                    )
                )
            }
        }
    }

    /**
     * For each description at startIndex + offset, one message is created per pause point to pause
     * playback, plus one at position 0 that runs onResumePoint. Messages are delivered on the
     * application's main looper and are kept after delivery. When the delegate is not an
     * ExoPlayer, none are created.
     */
    private fun scheduleMessages(
        startIndex: Int,
        items: List<HallowMediaDescription>
    ) {
        var descriptionIndex = 0
        items.forEach { description ->
            // Use `as?` because cast doesn't implement ExoPlayer and therefore can't createMessage
            val actualIndex = descriptionIndex++
            val player = (delegate as? ExoPlayer)
            val mediaItemIndex = startIndex + actualIndex
            // One Bugsnag breadcrumb is left per item, with its target index and the timeline
            // state at scheduling time.
            Bugsnag.leaveBreadcrumb(
                "createMessages()",
                mapOf(
                    "startIndex" to startIndex,
                    "mediaItemIndex" to mediaItemIndex,
                    "currentTimeline.isEmpty" to currentTimeline.isEmpty,
                    "currentTimeline.windowCount" to currentTimeline.windowCount,
                ),
                BreadcrumbType.LOG
            )
            // Pause points are read as seconds and converted to milliseconds. Example: 90 becomes
            // 90,000 ms.
            description.item.selectedAudio.pauses.map { TimeUnit.SECONDS.toMillis(it.toLong()) }
                .forEach { position ->
                    player?.createMessage { _: Int, _: Any? ->
                        pausePlayer()
                    }?.apply {
                        setLooper(BaseApplication.Companion.instance.mainLooper)
                        setType(101)
                        setPosition(mediaItemIndex, position)
                        setDeleteAfterDelivery(false)
                        send()
                    }
                }

            player?.createMessage { _: Int, _: Any? ->
                onResumePoint(description)
            }?.apply {
                setLooper(BaseApplication.Companion.instance.mainLooper)
                setType(102)
                setPosition(mediaItemIndex, 0L)
                setDeleteAfterDelivery(false)
                send()
            }
        }
    }

    private fun pausePlayer() {
        pause()
    }

    /**
     * Runs when an item reaches position 0. An unknown duration becomes Long.MAX_VALUE, so any
     * resumesAt value then passes the check. seekTo(positionMs) forwards directly and skips the
     * one-second guard of seekTo(index, position).
     */
    private fun onResumePoint(description: HallowMediaDescription) {
        val duration = getValidDuration() ?: Long.MAX_VALUE
        val resumesAt = description.item.selectedAudio.resumesAt?.toLong()
        logDebugWithTag(
            "HallowExoPlayer",
            "createMessage(0) | resumesAt: $resumesAt, correctedDuration: $duration"
        )
        if (resumesAt != null && resumesAt < duration) {
            seekTo(resumesAt)
        }

        // Reports the start of the item with the same extras keys that the progress runnable
        // samples.
        mediaListener?.onMediaStarted(
            description,
            mapOf(
                "aspect_ratio" to videoSize.formatAspectRatio(),
                "video_dimensions" to videoSize.formatResolution(),
                "subtitles_enabled" to trackSelectionParameters.isSingleTrackSelected(
                    currentTracks
                )
            )
        )
    }

    /**
     * A single-item load replaces the whole mirror with that item. The overload below does the
     * same.
     */
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        mediaItemQueue.clear()
        mediaItemQueue.add(mediaItem)
        delegate.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        mediaItemQueue.clear()
        mediaItemQueue.add(mediaItem)
        delegate.setMediaItem(mediaItem, startPositionMs)
    }

    /**
     * Whatever resetPosition says, playback starts at mediaItemIndexOverride and position 0.
     */
    override fun setMediaItems(mediaItems: List<MediaItem>, resetPosition: Boolean) {
        setMediaItems(mediaItems, mediaItemIndexOverride, 0L)
    }

    /**
     * The delegate receives the mirror, which may be a window, rather than mediaItems. The start
     * index is capped at the mirror's last index.
     */
    override fun setMediaItems(mediaItems: List<MediaItem>, startIndex: Int, startPositionMs: Long) {
        val windowStartIndex = fillQueueWindow(isCasting(), mediaItems, startIndex)
        delegate.setMediaItems(
            mediaItemQueue,
            windowStartIndex.coerceAtMost(mediaItemQueue.size - 1),
            startPositionMs
        )
    }

    /**
     * Both overloads update the mirror first and then the delegate, at the same index.
     */
    override fun addMediaItems(mediaItems: List<MediaItem>) {
        mediaItemQueue.addAll(mediaItems)
        delegate.addMediaItems(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        mediaItemQueue.addAll(index, mediaItems)
        delegate.addMediaItems(index, mediaItems)
    }

    /**
     * The delegate is changed before the mirror here, the reverse of the add methods.
     */
    override fun removeMediaItem(index: Int) {
        delegate.removeMediaItem(index)
        mediaItemQueue.removeAt(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        breadcrumbs("removeMediaItems($fromIndex, $toIndex)", "isPlaying: $isPlaying")
        try {
            // Removes from the end of the range backwards, so the remaining indices stay valid.
            // Example: (1, 4) removes 3, 2, then 1. An exception is logged and not rethrown.
            for (i in toIndex - fromIndex - 1 downTo 0) {
                mediaItemQueue.removeAt(fromIndex + i)
            }
            delegate.removeMediaItems(fromIndex, toIndex)
        } catch (e: Exception) {
            logError("Error removing items from $fromIndex to  $toIndex", e)
        }
    }

    override fun clearMediaItems() {
        delegate.clearMediaItems()
        mediaItemQueue.clear()
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        val mediaItems = ArrayDeque<MediaItem>()
        // addFirst while walking backwards keeps the moved block in its original order. Example:
        // [A,B,C,D,E] with (1, 3, 0) takes [B,C], leaves [A,D,E] and gives [B,C,A,D,E].
        for (i in toIndex - fromIndex - 1 downTo 0) {
            mediaItems.addFirst(mediaItemQueue.removeAt(fromIndex + i))
        }
        mediaItemQueue.addAll(newIndex.coerceAtMost(mediaItemQueue.size), mediaItems)
        delegate.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        delegate.replaceMediaItem(index, mediaItem)
        mediaItemQueue[index] = mediaItem
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
        // Work backwards through the replaced range
        delegate.replaceMediaItems(fromIndex, toIndex, mediaItems)
        for (i in toIndex - fromIndex - 1 downTo 0) {
            // Indices beyond the mirror, for example past a cast window, are skipped rather than
            // removed.
            if ((fromIndex + i < mediaItemQueue.size)) {
                mediaItemQueue.removeAt(fromIndex + i)
            }
        }
        mediaItemQueue.addAll(fromIndex, mediaItems)
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        // The item is removed first and then inserted into the shortened list. Example: [A,B,C]
        // with (0, 2) gives [B,C,A].
        mediaItemQueue.add(
            newIndex.coerceAtMost(mediaItemQueue.size),
            mediaItemQueue.removeAt(currentIndex)
        )
        delegate.moveMediaItem(currentIndex, newIndex)
    }

    override fun seekTo(positionMs: Long) {
        delegate.seekTo(positionMs)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        // Does nothing while the duration is unknown or zero, or when the index is unset.
        if (duration <= 0 || mediaItemIndex == C.INDEX_UNSET) {
            return
        }

        breadcrumbs(
            "seekTo($mediaItemIndex, $positionMs)",
            "duration: $duration, currentMediaItemIndex: $currentMediaItemIndex"
        )

        // Example: at 10,000 ms a seek to 10,600 is dropped, and a seek to -500 from 3,000 becomes
        // 0. A seek to another item ignores the position and uses C.TIME_UNSET, which starts that
        // item at its default position.
        val adjustedPositionMs = when {
            mediaItemIndex == currentMediaItemIndex -> {
                // Ignore seeks less than a second away from the current position
                if (kotlin.math.abs(positionMs - currentPosition) < TimeUnit.SECONDS.toMillis(1)) {
                    return
                }
                positionMs.coerceAtLeast(0L)
            }

            else -> C.TIME_UNSET
        }
        logDebugWithTag("HallowExoPlayer", "seekTo() correctedSeek: $adjustedPositionMs")
        delegate.seekTo(mediaItemIndex, adjustedPositionMs)
    }

    /**
     * The skip callback runs after the delegate has moved. seekToPrevious does the same.
     */
    override fun seekToNext() {
        delegate.seekToNext()
        onMediaSkipped()
    }

    override fun seekToPrevious() {
        delegate.seekToPrevious()
        onMediaSkipped()
    }

    override fun setPlaybackSpeed(speed: Float) {
        // The speed is set twice: once through setPlaybackSpeed and once through
        // PlaybackParameters(speed), which also sets pitch to 1. Any explicit speed change
        // discards a pending restore by nulling savedSpeed.
        delegate.setPlaybackSpeed(speed)
        val hallowOverrides = PlaybackParameters(speed)
        setPlaybackParameters(hallowOverrides)
        savedSpeed = null
    }

    fun switchPlayer(player: Player) {
        val isCast = player is CastPlayer
        breadcrumbs(
            "Switch Player",
            """
            isCast -> $isCast
            currentMediaItemIndexOverride -> $mediaItemIndexOverride
            contentPosition -> ${delegate.contentPosition}
            playlist.size -> ${mediaItemQueue.size}
            """.trimIndent()
        )

        // Remove existing listeners from the delegate
        this.listeners.forEach { listener ->
            delegate.removeListener(listener)
        }
        // The internal listener is moved too, so the old player's teardown below triggers none of
        // its handling.
        delegate.removeListener(playerListener)

        // A copy is passed because fillQueueWindow clears the mirror before reading its input.
        // When it windows a cast queue, it resets the override to 0, and the window then starts at
        // the remembered item.
        fillQueueWindow(
            isCast,
            mediaItemQueue.toMutableList(),
            mediaItemIndexOverride
        )

        // Example: casting 50 items with override 40 leaves a 10-item window and index 0, so item
        // 40 resumes at the old content position.
        player.setMediaItems(
            mediaItemQueue,
            mediaItemIndexOverride.coerceAtMost(mediaItemQueue.size - 1),
            delegate.contentPosition
        )

        // These settings are applied before any listener is attached, so the resulting events
        // reach no registered listener.
        player.repeatMode = delegate.repeatMode
        player.shuffleModeEnabled = delegate.shuffleModeEnabled
        player.playlistMetadata = delegate.playlistMetadata
        player.trackSelectionParameters = delegate.trackSelectionParameters
        player.volume = delegate.volume
        player.playWhenReady = delegate.playWhenReady

        // Re-add the listeners to the new player
        listeners.forEach { listener ->
            player.addListener(listener)
        }
        player.addListener(playerListener)

        // The new player is prepared before delegate switches, so calls made after the swap reach
        // a prepared player.
        player.prepare()

        val previousPlayer = delegate
        delegate = player
        // The old player is emptied and stopped only after the swap, once no listener of this
        // wrapper is attached to it.
        previousPlayer.clearMediaItems()
        previousPlayer.stop()
    }

    fun setMediaListener(listener: HallowMediaListener?) {
        mediaListener = listener
    }

    /**
     * Invalidates the playback state so that the command set is queried again with the new limit.
     */
    fun setQueueLimit(limit: Int?) {
        queueLimit = limit
        invalidatePlaybackState()
    }

    /**
     * Tracked so that switchPlayer can move the listener to the next delegate.
     */
    override fun addListener(listener: Player.Listener) {
        delegate.addListener(listener)
        listeners.add(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        delegate.removeListener(listener)
        listeners.remove(listener)
    }

    /**
     * Rebuilt on every call, so it follows the current item, queueLimit and repeat mode.
     */
    override fun getAvailableCommands(): Player.Commands = buildCommands()

    /**
     * Empties the mirror after the delegate is released. Progress sampling is stopped only by
     * onDestroy.
     */
    override fun release() {
        delegate.release()
        mediaItemQueue.clear()
    }

    override fun getApplicationLooper(): Looper = delegate.applicationLooper

    /**
     * Answers from the delegate's own command set rather than the set built by
     * getAvailableCommands.
     */
    override fun isCommandAvailable(command: Int): Boolean = delegate.isCommandAvailable(command)

    override fun canAdvertiseSession(): Boolean = delegate.canAdvertiseSession()

    override fun prepare() {
        delegate.prepare()
    }

    override fun pause() {
        delegate.pause()
    }

    override fun getPlaybackState(): Int = delegate.playbackState

    override fun getPlaybackSuppressionReason(): Int = delegate.playbackSuppressionReason

    override fun isPlaying(): Boolean = delegate.isPlaying

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        delegate.playWhenReady = playWhenReady
    }

    override fun getPlayWhenReady(): Boolean = delegate.playWhenReady

    override fun setRepeatMode(repeatMode: Int) {
        delegate.repeatMode = repeatMode
    }

    override fun getRepeatMode(): Int = delegate.repeatMode

    override fun isLoading(): Boolean = delegate.isLoading

    override fun seekToDefaultPosition() {
        delegate.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        delegate.seekToDefaultPosition(mediaItemIndex)
    }

    override fun getSeekBackIncrement(): Long = delegate.seekBackIncrement

    override fun seekBack() {
        delegate.seekBack()
    }

    override fun getSeekForwardIncrement(): Long = delegate.seekForwardIncrement

    override fun seekForward() {
        delegate.seekForward()
    }

    override fun seekToPreviousMediaItem() {
        delegate.seekToPreviousMediaItem()
    }

    override fun getMaxSeekToPreviousPosition(): Long = delegate.maxSeekToPreviousPosition

    override fun seekToNextMediaItem() {
        delegate.seekToNextMediaItem()
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        delegate.playbackParameters = playbackParameters
    }

    override fun getPlaybackParameters(): PlaybackParameters = delegate.playbackParameters

    override fun getCurrentTracks(): Tracks = delegate.currentTracks

    override fun getTrackSelectionParameters(): TrackSelectionParameters = delegate.trackSelectionParameters

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        delegate.trackSelectionParameters = parameters
    }

    override fun getPlaylistMetadata(): MediaMetadata = delegate.playlistMetadata

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        delegate.playlistMetadata = mediaMetadata
    }

    override fun getCurrentTimeline(): Timeline = delegate.currentTimeline

    override fun getCurrentPeriodIndex(): Int = delegate.currentPeriodIndex

    /**
     * While casting with a window, this index refers to the window, which matches getMediaItemAt.
     */
    override fun getCurrentMediaItemIndex(): Int = delegate.currentMediaItemIndex

    override fun getNextMediaItemIndex(): Int = delegate.nextMediaItemIndex

    override fun getPreviousMediaItemIndex(): Int = delegate.previousMediaItemIndex

    override fun getCurrentMediaItem(): MediaItem? = delegate.currentMediaItem

    /**
     * Returns C.TIME_UNSET while the duration is unknown. getValidDuration and seekTo(index,
     * position) both check for that.
     */
    override fun getDuration(): Long = delegate.duration

    override fun getCurrentPosition(): Long = delegate.currentPosition

    override fun getBufferedPosition(): Long = delegate.bufferedPosition

    override fun getBufferedPercentage(): Int = delegate.bufferedPercentage

    override fun getTotalBufferedDuration(): Long = delegate.totalBufferedDuration

    override fun isCurrentMediaItemDynamic(): Boolean = delegate.isCurrentMediaItemDynamic

    override fun isCurrentMediaItemLive(): Boolean = delegate.isCurrentMediaItemLive

    override fun getCurrentLiveOffset(): Long = delegate.currentLiveOffset

    override fun isCurrentMediaItemSeekable(): Boolean = delegate.isCurrentMediaItemSeekable

    override fun isPlayingAd(): Boolean = delegate.isPlayingAd

    override fun getCurrentAdGroupIndex(): Int = delegate.currentAdGroupIndex

    override fun getCurrentAdIndexInAdGroup(): Int = delegate.currentAdIndexInAdGroup

    override fun getContentDuration(): Long = delegate.contentDuration

    override fun getContentPosition(): Long = delegate.contentPosition

    override fun getAudioAttributes(): AudioAttributes = delegate.audioAttributes

    /**
     * Called by playerListener with handleAudioFocus true on each media change and each play/pause
     * change.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        delegate.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    override fun setVolume(volume: Float) {
        delegate.volume = volume
    }

    override fun getVolume(): Float = delegate.volume

    override fun clearVideoSurface() {
        delegate.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        delegate.clearVideoSurface(surface)
    }

    override fun setVideoSurface(surface: Surface?) {
        delegate.setVideoSurface(surface)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        delegate.setVideoSurfaceView(surfaceView)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        delegate.clearVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        delegate.setVideoTextureView(textureView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        delegate.clearVideoTextureView(textureView)
    }

    /**
     * Read for the aspect ratio and resolution extras.
     */
    override fun getVideoSize(): VideoSize = delegate.videoSize

    override fun getCurrentCues(): CueGroup = delegate.currentCues

    override fun getDeviceInfo(): DeviceInfo = delegate.deviceInfo

    override fun getDeviceVolume(): Int = delegate.deviceVolume

    override fun isDeviceMuted(): Boolean = delegate.isDeviceMuted

    override fun setDeviceVolume(volume: Int) {
        delegate.setDeviceVolume(volume)
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        delegate.setDeviceVolume(volume, flags)
    }

    override fun increaseDeviceVolume() {
        delegate.increaseDeviceVolume()
    }

    override fun increaseDeviceVolume(flags: Int) {
        delegate.increaseDeviceVolume(flags)
    }

    override fun decreaseDeviceVolume() {
        delegate.decreaseDeviceVolume()
    }

    override fun decreaseDeviceVolume(flags: Int) {
        delegate.decreaseDeviceVolume(flags)
    }

    override fun setDeviceMuted(muted: Boolean) {
        delegate.setDeviceMuted(muted)
    }

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        delegate.setDeviceMuted(muted, flags)
    }

    companion object {
        /**
         * An Int start with a Long end makes this a LongRange. The upper end is excluded: 31 ×
         * 86,400,000 = 2,678,400,000 ms.
         */
        private val validDurationRange = 0 until TimeUnit.DAYS.toMillis(31)
    }
}
