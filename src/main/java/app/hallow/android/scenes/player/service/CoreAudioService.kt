/*
 * Owns the two players and the media session, leaving network work and tracking to the abstract
 * hooks a subclass supplies. Controllers reach it through the session. Custom commands are matched
 * by name and run the queue hooks on the main-thread scope, while browse, search and play requests
 * are answered from the hooks. The subclass puts queues on the player through updatePlayerQueue,
 * continuePlayerQueue and setQueueItems. Player events drive one listening session at a time,
 * opened by startCurrent and closed once by completeStarted, and publishExtras pushes the current
 * state to controllers as session extras. onCreate must run before any member that touches the
 * players.
 */
package app.hallow.android.scenes.player.service

import android.media.MediaCodecList
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.SessionIntentionReference
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.AudioSessionCompletionCause
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.LoopSetting
import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.QueueItem
import app.hallow.android.models.QueueSkips
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.AppConfig
import app.hallow.player.HallowExoPlayer
import app.hallow.player.HallowMediaListener
import app.hallow.player.MediaCommands
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The media3 library service under AudioService: the queue plays on a HallowExoPlayer (an ExoPlayer under the app's
 * wrapper, which reports seeks and skips and sets the commands the controllers get), the background music on a plain
 * ExoPlayer; a library session that browsers (the app's MediaControllerManager, Android Auto) connect to, the
 * app's custom commands (MediaCommands) handed to the queue hooks, and the player's events handed to the
 * session hooks (started, changed, completed, seek, skip, sleep timer, ticks).
 */
abstract class CoreAudioService : PlaybackTickService(), Player.Listener {

    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Main.immediate runs
     * coroutines on the main thread, where the players are used, without redispatching when
     * already there. The scope is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Both players are created in onCreate, and reading them earlier throws.
     */
    private lateinit var player: HallowExoPlayer
    private lateinit var backgroundPlayer: ExoPlayer
    /**
     * Null once the service is destroyed, so calls made through it are skipped after that.
     */
    private var session: MediaLibrarySession? = null
    /**
     * Non-null while background music is set. It decides whether the background player follows
     * play and pause, and it feeds two session extras.
     */
    private var backgroundQueueItem: QueueItem.PrayerQueueItem? = null
    private var queueSkips: QueueSkips? = null
    /**
     * At most one sleep timer runs, because a new setting cancels this job first.
     */
    private var sleepJob: Job? = null
    /**
     * The item whose listening session is open. When it is null, completeStarted does nothing.
     */
    private var startedDescription: HallowMediaDescription? = null
    /**
     * The last position and length seen by the tick. completeStarted reads these rather than the
     * player because, on a transition, the player has already moved to the next item.
     */
    private var lastPositionMs = 0L
    private var lastDurationMs = 0L
    /**
     * Set by onPlayerError and cleared on each item transition. It shapes the completion cause and
     * is sent in the extras.
     */
    private var playerError: String? = null
    /**
     * Results per search query, filled by onSearch and read by onGetSearchResult, so a page
     * request needs no second search.
     */
    private val searchResults = HashMap<String, List<MediaItem>>()

    /** True while Android Auto (the gearhead package) is connected to the session. */
    var isGearheadConnected = false
        /**
         * Changed only by the session callback, when the gearhead package connects or disconnects.
         */
        private set

    /**
     * This shares the service scope, so work launched through it is cancelled along with the
     * service.
     */
    fun coroutineScope(): CoroutineScope = scope

    /**
     * Null when the player has no current item.
     */
    val currentDescription: HallowMediaDescription?
        get() = player.currentMediaItem?.let { HallowMediaDescription.from(it) }

    /** How far the current item has played, in ms. */
    val duration: Long get() = player.currentPosition

    /** The position in the current item's content, in ms. */
    val position: Long get() = player.contentPosition

    /** The current item's length in ms, null while unknown. */
    val mediaDuration: Long? get() = player.duration.takeIf { it != C.TIME_UNSET }

    /** The player's queue, in order. */
    val queueHistory: List<HallowMediaDescription>
        get() = (0 until player.mediaItemCount).mapNotNull { HallowMediaDescription.from(player.getMediaItemAt(it)) }

    /**
     * Follows the player's repeat and shuffle settings, so with repeat-all and a non-empty queue
     * it is false.
     */
    val isLastItem: Boolean get() = !player.hasNextMediaItem()
    val videoSize get() = player.videoSize
    val trackSelections get() = player.trackSelectionParameters
    val currentTracks get() = player.currentTracks

    /** No cast player is made here (media3-cast is not served), so playback stays local. */
    fun isCastAvailable(): Boolean = false
    fun isCasting(): Boolean = player.isCasting()

    /**
     * Called for COMMAND_UPDATE_QUEUE with values read from the command's arguments; its result is
     * not used by that caller.
     */
    abstract suspend fun updateQueue(
        request: UpdateQueueRequest,
        autoPlay: Boolean,
        sessionIntentionsData: ArrayList<SessionIntentionReference>?,
        optionalRoutineToastMessage: String?,
        shouldLoadNewPrayerRequests: Boolean,
    ): ApiResult<List<QueueItem>>
    /**
     * Called with false for COMMAND_LOAD_QUEUE, and by the wrapper's listener when play is pressed
     * on an empty queue.
     */
    abstract fun onPlayStateChanged(autoPlay: Boolean)
    abstract fun isAppInForeground(): Boolean
    /**
     * Gates the library root: browsers get an authentication error while this is false.
     */
    abstract fun isLoggedIn(): Boolean
    /**
     * Answers every children request, whatever the parent id.
     */
    abstract suspend fun getBackgroundTracks(parentId: String, params: LibraryParams?): ApiResult<List<MediaItem>>
    abstract suspend fun getRootFolder(params: LibraryParams?): MediaItem
    /**
     * Resolves a play request's search query to one item; a failure drops that request.
     */
    abstract suspend fun searchItems(query: String): ApiResult<MediaItem>
    /**
     * Backs browse search; a failure counts as no results.
     */
    abstract suspend fun searchLibrary(query: String, params: LibraryParams?): ApiResult<List<MediaItem>>
    abstract fun onLeaveBreadcrumb(breadcrumb: String, extraValue: String? = null)
    /**
     * Called once per listening session, from completeStarted.
     */
    abstract fun onMediaCompleted(
        hallowMediaDescription: HallowMediaDescription,
        trackingParameters: Map<String, Any?>,
        positionMs: Long,
        percentComplete: Float,
        cause: AudioSessionCompletionCause,
    )
    /**
     * Called on every play or pause change of the current item.
     */
    abstract fun onMediaChanged(hallowMediaDescription: HallowMediaDescription, isPlaying: Boolean)
    abstract fun onSkipped()
    /**
     * Called when an item first plays, with its queue index and the background item active at that
     * moment.
     */
    abstract fun onMediaStarted(
        currentIndex: Int,
        hallowMediaDescription: HallowMediaDescription,
        trackingParameters: Map<String, Any?>,
        backgroundQueueItem: QueueItem.PrayerQueueItem?,
    )
    /**
     * Called with the resolved play request. onSetMediaItems then returns the player's own queue,
     * so this hook must have put the items on the player before it returns.
     */
    abstract suspend fun onPlayMediaItems(mediaItems: List<MediaItem>): ApiResult<List<QueueItem>>
    abstract fun onSeek()
    /**
     * Called after the sleep timer has paused playback, with the loop and speed then in effect.
     */
    abstract fun onTimerEnded(hallowMediaDescription: HallowMediaDescription, loopSetting: LoopSetting, speedSetting: AudioSpeedSetting)
    abstract suspend fun addQueueItem(currentIndex: Int, addNext: Boolean, newItem: QueueRequestItem, isFromHistory: Boolean): ApiResult<PlayerQueue>
    /**
     * Called when the player reaches the end of its queue; its result is not used by that caller.
     */
    abstract suspend fun queueEnded(): ApiResult<PlayerQueue>
    abstract suspend fun replaceQueueItem(currentIndex: Int, mediaIdToReplace: String, newItem: QueueRequestItem, autoPlay: Boolean): ApiResult<PlayerQueue>

    /** Runs every second from the service's creation (PlaybackTickService). */
    override fun onTick() {
        // Sampled every tick so completeStarted has a position even after the player has switched
        // items.
        lastPositionMs = player.currentPosition
        // An unknown length leaves the last known one in place.
        mediaDuration?.let { lastDurationMs = it }
    }

    /**
     * Looks the item up by media id and gives indexChange to the player as the target position.
     * With [a, b, c], moving a with 2 gives [b, c, a]. An unknown id changes nothing.
     */
    open suspend fun moveQueueItem(currentIndex: Int, mediaId: String, indexChange: Int) {
        val from = queueHistory.indexOfFirst { it.mediaId == mediaId }
        if (from != -1) player.moveMediaItem(from, indexChange)
    }

    /**
     * Removes only the first item with that media id; an unknown id changes nothing.
     */
    open suspend fun removeQueueItem(currentIndex: Int, mediaId: String) {
        val index = queueHistory.indexOfFirst { it.mediaId == mediaId }
        if (index != -1) player.removeMediaItem(index)
    }

    override fun onCreate() {
        super.onCreate()
        // The session below wraps this player, so the player must exist before the session is
        // built.
        player = HallowExoPlayer(
            ExoPlayer.Builder(this).build(),
            ::onLeaveBreadcrumb,
            invalidatePlaybackState = { publishExtras() },
            // A skip spends one of the radio's skips (the item skipped to is a radio song too).
            onMediaSkipped = { if (player.isMusicRadio()) onSkipped() },
            onSeek = { onSeek() },
        ).also {
            it.addListener(this)
            it.setMediaListener(mediaListener)
            it.onStart()
        }
        // Repeat-one loops the single background track until it is stopped.
        backgroundPlayer = ExoPlayer.Builder(this).build().apply { repeatMode = Player.REPEAT_MODE_ONE }
        // Every controller gets this one session, and LibraryCallback answers its requests.
        session = MediaLibrarySession.Builder(this, player, LibraryCallback()).build()
        setMediaNotificationProvider(MediaNotificationProvider(this))
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = session

    override fun onDestroy() {
        // The session is released before the player it wraps. The scope is cancelled last, which
        // ends the sleep timer and any running command.
        session?.release()
        session = null
        player.onDestroy()
        backgroundPlayer.release()
        scope.cancel()
        super.onDestroy()
    }

    /** Puts [queue] on the player at its current index, playing when [autoPlay]; returns its items. */
    fun updatePlayerQueue(queue: PlayerQueue, autoPlay: Boolean = false): List<QueueItem> {
        val items = queue.getHallowMediaDescriptions().map { it.toMediaItem() }
        // Clamps the start index into the list: with 3 items, an index of 5 starts at 2, and an
        // empty list starts at 0. TIME_UNSET starts at the item's default position.
        player.setMediaItems(items, queue.currentItemIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0)), C.TIME_UNSET)
        player.prepare()
        // A loaded queue stays paused unless autoPlay is true.
        player.playWhenReady = autoPlay
        // Returns the server's queue items, not the media items made from them.
        return queue.items
    }

    /** A queue that goes on from the item playing now (the continued queue): that item keeps playing where it is. */
    fun continuePlayerQueue(queue: PlayerQueue): List<QueueItem> {
        val items = queue.getHallowMediaDescriptions().map { it.toMediaItem() }
        val at = player.currentMediaItemIndex
        // Falls back to a full, paused reload when the player is empty or the queue's current item
        // is not the one playing. An index past the queue's end also counts as a mismatch.
        if (player.mediaItemCount == 0 || items.getOrNull(queue.currentItemIndex)?.mediaId != player.currentMediaItem?.mediaId) return updatePlayerQueue(queue)
        // The tail is replaced first so the current index still points at the playing item. With
        // player [x, y, C, z] at 2 and queue [p, C, q, r] at 1, the tail becomes [q, r], then the
        // head becomes [p], giving [p, C, q, r].
        player.replaceMediaItems(at + 1, player.mediaItemCount, items.drop(queue.currentItemIndex + 1))
        player.replaceMediaItems(0, at, items.take(queue.currentItemIndex))
        return queue.items
    }

    /** The queue the server hands back once the last one ended: loaded, not played. */
    fun onQueueEndedUpdate(queue: PlayerQueue) {
        updatePlayerQueue(queue, false)
    }

    /** Adds [items] after the current one when [addNext], else at the end. */
    fun setQueueItems(addNext: Boolean, items: List<QueueItem>) {
        // Inserts after the current item or at the end, and an empty player inserts at 0 either
        // way. With 5 items and the current one at 1, addNext inserts at 2, otherwise at 5.
        val at = if (addNext && player.mediaItemCount > 0) player.currentMediaItemIndex + 1 else player.mediaItemCount
        player.addMediaItems(at, items.mapIndexed { i, item -> item.toHallowMediaDescription(at + i).toMediaItem() })
        // Prepares only an idle player, so items added to an empty or stopped player become
        // playable.
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
    }

    fun setQueueSkips(skips: QueueSkips) {
        queueSkips = skips
    }

    fun startBackgroundMusic(item: QueueItem.PrayerQueueItem) {
        backgroundQueueItem = item
        // Replaces whatever background track was set before.
        backgroundPlayer.setMediaItem(item.toHallowMediaDescription(0).getAsMediaItem())
        backgroundPlayer.prepare()
        // Starts only if the main player is playing; onIsPlayingChanged keeps the two players in
        // step afterwards.
        backgroundPlayer.playWhenReady = player.isPlaying
        publishExtras()
    }

    fun stopBackgroundMusic() {
        // Cleared first so later play changes no longer start the background player.
        backgroundQueueItem = null
        backgroundPlayer.stop()
        backgroundPlayer.clearMediaItems()
        publishExtras()
    }

    /** Tells the app's controllers of the prayer requests that came in with the queue. */
    fun notifyNewPrayerRequests(requests: List<IntentionStory>) {
        val extras = bundleOf("newPrayerRequests" to ArrayList(requests))
        // Sent to every connected controller. Controllers must match this command name and extras
        // key.
        session?.broadcastCustomCommand(SessionCommand("NEW_PRAYER_REQUESTS_LOADED", extras), Bundle.EMPTY)
    }

    /** [timeoutMs] is the timer's end (SleepTimeSetting.timeoutMs, a wall-clock time); -1 cancels it. */
    private fun setSleepTimer(timeoutMs: Long) {
        sleepJob?.cancel()
        // Zero or a negative value only cancels the previous timer.
        if (timeoutMs <= 0) return
        sleepJob = scope.launch {
            // Waits until the wall-clock end time. An end ten minutes away waits 600000 ms, and an
            // end already past does not wait at all.
            delay(timeoutMs - System.currentTimeMillis())
            player.pause()
            currentDescription?.let {
                onTimerEnded(it, LoopSetting.fromPlayback(player.repeatMode), AudioSpeedSetting.fromSpeed(player.playbackParameters.speed))
            }
        }
    }

    private fun HallowMediaDescription.toMediaItem(): MediaItem {
        val item = getAsMediaItem()
        // The description travels with the item in its metadata extras, under mediaDescription.
        val metadata = item.mediaMetadata.buildUpon().setExtras(bundleOf("mediaDescription" to this)).build()
        return item.buildUpon().setMediaMetadata(metadata).build()
    }

    /**
     * Speed and loop setting as tracking values, read at the moment of the call.
     */
    private fun trackingParameters(): Map<String, Any?> = mapOf(
        "speed" to AudioSpeedSetting.fromSpeed(player.playbackParameters.speed).trackingValue,
        "loop" to LoopSetting.fromPlayback(player.repeatMode).trackingValue,
    )

    /** Ends the started item's session with how much of it was heard. */
    private fun completeStarted(finished: Boolean) {
        // The open session is cleared before reporting, so each started item completes at most
        // once, even if several events end it.
        val description = startedDescription ?: return
        startedDescription = null
        // A finished item counts as 1. Otherwise it is the last tick's position over its length,
        // so 30000 ms of 120000 ms gives 0.25, and an unknown length gives 0.
        val percent = if (finished) 1f else if (lastDurationMs > 0) lastPositionMs.toFloat() / lastDurationMs else 0f
        // The cause weighs whether a player error occurred against how much was heard.
        val cause = AudioSessionCompletionCause.calculateValue(playerError != null, percent)
        // A finished item reports its full length as the position.
        onMediaCompleted(description, trackingParameters(), if (finished) lastDurationMs else lastPositionMs, percent, cause)
    }

    private fun publishExtras() {
        val current = currentDescription?.item as? QueueItem.PrayerQueueItem
        // With no current prayer the id sent is 0, with no background item it is -1, and the error
        // is null when none occurred.
        session?.setSessionExtras(bundleOf(
            "KEY_CURRENT_PRAYER_ID" to (current?.prayer?.id ?: 0),
            "KEY_IS_CASTING" to isCasting(),
            "KEY_BACKGROUND_STARTED" to (backgroundQueueItem != null),
            "KEY_HAS_SUBTITLES" to player.currentTracks.isTypeSupported(C.TRACK_TYPE_TEXT),
            "KEY_PLAYER_ERROR" to playerError,
            "KEY_BACKGROUND_QUEUE_ITEM_PRAYER_ID" to (backgroundQueueItem?.prayer?.id?.toLong() ?: -1L),
        ))
    }

    /** A session starts when its item first plays, not when a queue is only loaded. */
    private fun startCurrent() {
        val description = currentDescription ?: return
        // Equal descriptions count as the same item, so resuming after a pause does not open a
        // second session.
        if (description == startedDescription) return
        startedDescription = description
        // Resets the tick values so the previous item's position cannot be reported for this one.
        lastPositionMs = 0L
        lastDurationMs = 0L
        onMediaStarted(player.currentMediaItemIndex, description, trackingParameters(), backgroundQueueItem)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The same queue set again (a browser's play request after the service set it) goes on as one session.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED &&
            mediaItem != null && HallowMediaDescription.from(mediaItem) == startedDescription) return
        // Only an automatic advance or a repeat counts as finished. A seek to another item or a
        // queue change completes the old item at its last tick position.
        completeStarted(reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO || reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT)
        // The new item starts without the previous item's error.
        playerError = null
        // A paused transition opens no session; onIsPlayingChanged opens it once playback begins.
        if (player.playWhenReady) startCurrent()
        publishExtras()
    }

    override fun onTracksChanged(tracks: Tracks) {
        // New tracks may change whether subtitles exist, which the extras report.
        publishExtras()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Starting playback opens a session if the current item has none.
        if (isPlaying) startCurrent()
        currentDescription?.let { onMediaChanged(it, isPlaying) }
        // Background music follows play and pause only while it is set.
        if (backgroundQueueItem != null) backgroundPlayer.playWhenReady = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the end of the whole queue is handled here.
        if (playbackState != Player.STATE_ENDED) return
        completeStarted(true)
        session?.broadcastCustomCommand(SessionCommand("PLAYLIST_ENDED", Bundle.EMPTY), Bundle.EMPTY)
        // Asks for the next queue without waiting; the result is not used here.
        scope.launch { queueEnded() }
    }

    /**
     * What the player wrapper reports beyond the player's own events: a play request on an empty queue loads the
     * last queue and plays it. Starts, ends and play/pause come from this service's own listener above (the session
     * hooks), so they are not reported twice.
     */
    private val mediaListener = object : HallowMediaListener {
        // Play on an empty queue reaches the same hook as COMMAND_LOAD_QUEUE, passing on the
        // caller's autoPlay.
        override fun onPlayWithEmptyQueue(autoPlay: Boolean) = onPlayStateChanged(autoPlay)
        override fun onMediaStarted(description: HallowMediaDescription, extras: Map<String, Any?>) = Unit
        override fun onMediaEnded(description: HallowMediaDescription, extras: Map<String, Any?>, positionMs: Long, percentComplete: Float, hasNextMedia: Boolean) = Unit
        override fun onMediaPlaying(description: HallowMediaDescription) = Unit
        override fun onMediaPaused(description: HallowMediaDescription) = Unit
        override fun onQueueEnded() = Unit
    }

    override fun onPlayerError(error: PlaybackException) {
        // Falls back to the error code name when the exception has no message.
        playerError = error.message ?: error.errorCodeName
        onLeaveBreadcrumb("Player Error", playerError)
        // Ends the session as unfinished, and because playerError is set, the cause reflects the
        // error.
        completeStarted(false)
        publishExtras()
    }

    /**
     * Bridges a suspend block to the ListenableFuture media3 expects. The block starts on the main
     * scope, its value completes the future, and any exception fails it. CancellationException is
     * an Exception too, so a block stopped by the scope's cancellation fails its future.
     */
    private fun <T> future(block: suspend () -> T): ListenableFuture<T> {
        val future = SettableFuture.create<T>()
        scope.launch {
            try {
                future.set(block())
            } catch (e: Exception) {
                future.setException(e)
            }
        }
        return future
    }

    /**
     * Any result other than a success becomes an empty list.
     */
    private fun <T> ApiResult<List<T>>.orEmpty(): List<T> = if (this is ApiResult.ApiSuccess) value else emptyList()

    /** The session side: connections, the app's custom commands, browsing, search and play requests. */
    private inner class LibraryCallback : MediaLibrarySession.Callback {

        override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
            // Only the Android Auto package sets the flag; other controllers leave it unchanged.
            if (controller.packageName == "com.google.android.projection.gearhead") isGearheadConnected = true
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
            // Each MediaCommands entry is offered as a custom command named after the entry, the
            // same name onCustomCommand matches on.
            MediaCommands.entries.forEach { commands.add(SessionCommand(it.name, Bundle.EMPTY)) }
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(commands.build())
                .build()
        }

        override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
            if (controller.packageName == "com.google.android.projection.gearhead") isGearheadConnected = false
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            // Names outside MediaCommands are refused at once, without starting a coroutine.
            val command = MediaCommands.entries.find { it.name == customCommand.customAction }
                ?: return Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))
            // Read when the command arrives, before the coroutine runs, so each queue hook gets
            // the index current at that moment.
            val index = player.currentMediaItemIndex
            return future {
                when (command) {
                    MediaCommands.COMMAND_LOAD_QUEUE -> onPlayStateChanged(false)
                    // A command without its parcel does nothing, and the result of updateQueue is
                    // not used; the command still reports success.
                    MediaCommands.COMMAND_UPDATE_QUEUE -> BundleCompat.getParcelable(args, "KEY_QUEUE", UpdateQueueRequest::class.java)?.let {
                        updateQueue(
                            it,
                            args.getBoolean("KEY_AUTO_PLAY"),
                            BundleCompat.getParcelableArrayList(args, "KEY_SESSION_INTENTION_DATA", SessionIntentionReference::class.java),
                            args.getString("KEY_OPTIONAL_ROUTINE_TOAST_MESSAGE"),
                            args.getBoolean("KEY_SHOULD_LOAD_NEW_PRAYER_REQUESTS"),
                        )
                    }
                    MediaCommands.COMMAND_ADD_QUEUE_ITEM -> BundleCompat.getParcelable(args, "KEY_QUEUE_REQUEST_ITEM", QueueRequestItem::class.java)?.let {
                        addQueueItem(index, args.getBoolean("KEY_ADD_NEXT"), it, false)
                    }
                    // The item goes on the local player first, then the server is told, flagged as
                    // coming from history.
                    MediaCommands.COMMAND_ADD_QUEUE_ITEM_FROM_HISTORY -> BundleCompat.getParcelable(args, "KEY_QUEUE_ITEM", QueueItem::class.java)?.let {
                        setQueueItems(args.getBoolean("KEY_ADD_NEXT"), listOf(it))
                        addQueueItem(index, args.getBoolean("KEY_ADD_NEXT"), it.asQueueRequestItem, true)
                    }
                    MediaCommands.COMMAND_REPLACE_QUEUE_ITEM -> BundleCompat.getParcelable(args, "KEY_QUEUE_REQUEST_ITEM", QueueRequestItem::class.java)?.let {
                        replaceQueueItem(index, args.getString("KEY_MEDIA_ID").orEmpty(), it, args.getBoolean("KEY_AUTO_PLAY"))
                    }
                    // Remove and move look the item up by media id in the player's own queue.
                    MediaCommands.COMMAND_REMOVE_QUEUE_ITEM -> removeQueueItem(index, args.getString("KEY_MEDIA_ID").orEmpty())
                    MediaCommands.COMMAND_MOVE_QUEUE_ITEM -> moveQueueItem(index, args.getString("KEY_MEDIA_ID").orEmpty(), args.getInt("KEY_INDEX_CHANGE"))
                    MediaCommands.COMMAND_START_BACKGROUND_MUSIC ->
                        BundleCompat.getParcelable(args, "KEY_QUEUE_ITEM", QueueItem.PrayerQueueItem::class.java)?.let { startBackgroundMusic(it) }
                    MediaCommands.COMMAND_STOP_BACKGROUND_MUSIC -> stopBackgroundMusic()
                    // Volume defaults to 1 when the argument is absent.
                    MediaCommands.COMMAND_CHANGE_BACKGROUND_VOLUME -> backgroundPlayer.volume = args.getFloat("KEY_BACKGROUND_VOLUME", 1f)
                    // An absent sleep time defaults to -1, which cancels the timer.
                    MediaCommands.COMMAND_CHANGE_SLEEP_TIME -> setSleepTimer(args.getLong("KEY_AUDIO_SLEEP_TIME", -1))
                }
                // Every recognised command reports success once its branch returns; a hook that
                // throws fails the future instead.
                SessionResult(SessionResult.RESULT_SUCCESS)
            }
        }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<MediaItem>> = future {
            // Logged-out browsers get an authentication-expired error instead of a root.
            if (isLoggedIn()) LibraryResult.ofItem(getRootFolder(params), params)
            else LibraryResult.ofError(SessionError.ERROR_SESSION_AUTHENTICATION_EXPIRED)
        }

        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = future {
            // Any failure is reported as an unknown error.
            when (val result = getBackgroundTracks(parentId, params)) {
                is ApiResult.ApiSuccess -> LibraryResult.ofItemList(result.value, params)
                is ApiResult.ApiFailure -> LibraryResult.ofError(SessionError.ERROR_UNKNOWN)
            }
        }

        override fun onSearch(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<Void>> = future {
            val items = searchLibrary(query, params).orEmpty()
            // Cached under the query (an empty list on failure), and the browser is told how many
            // results there are.
            searchResults[query] = items
            session.notifySearchResultChanged(browser, query, items.size, params)
            LibraryResult.ofVoid()
        }

        override fun onGetSearchResult(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = future {
            // A query not searched before is searched now, and that result is not cached.
            LibraryResult.ofItemList(searchResults[query] ?: searchLibrary(query, params).orEmpty(), params)
        }

        /** A play request from a browser: search queries resolve to one playable item, then the queue is set. */
        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long,
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> = future {
            // Items without a search query pass through unchanged. A query becomes the one item
            // found for it, or nothing when the search fails.
            val requested = mediaItems.mapNotNull { item ->
                val query = item.requestMetadata.searchQuery ?: return@mapNotNull item
                (searchItems(query) as? ApiResult.ApiSuccess)?.value
            }
            onPlayMediaItems(requested)
            // Answers with the player's queue and current index after the hook rather than the
            // requested items, so the session keeps the queue the hook set.
            val queue = (0 until player.mediaItemCount).map { player.getMediaItemAt(it) }
            MediaSession.MediaItemsWithStartPosition(queue, player.currentMediaItemIndex, C.TIME_UNSET)
        }
    }
}

/** Whether the device has a decoder for [mimeType]. */
fun AppConfig.supportsMimeType(mimeType: String): Boolean =
    MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
        !info.isEncoder && info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) }
    }
