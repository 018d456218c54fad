/*
 * Connects a Media3 MediaBrowser to AudioService and turns the app's playback actions into
 * controller calls or custom session commands carrying Bundle arguments. connectMediaBrowser
 * builds the browser asynchronously. When it connects, setMediaController stores it in
 * mediaBrowserHolder, attaches audioPlayerState as a listener and sends any queue request that
 * setQueue left pending. Each command reads the controller from mediaBrowserHolder and is dropped
 * while the holder is empty, so a queue update that arrives before connection waits in
 * pendingQueueRequest instead. Some commands also write analytics events through tracker or
 * persist settings through settingsRepository.
 */
package app.player

import adapters.connectMediaBrowser
import adapters.logDebugWithTag
import adapters.releaseBrowser
import adapters.sendCustomCommand
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.AudioSpeedSetting
import app.hallow.android.models.LoopSetting
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SessionIntention
import app.hallow.android.models.SleepTimeSetting
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.player.MediaCommands
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

/**
 * Implements both listener interfaces, but the listeners actually registered on the browser are
 * audioPlayerState, which receives the browser and player callbacks.
 */
class MediaControllerManager(
    private val application: Application,
    private val tracker: SegmentAnalyticsTracker,
    private val appScope: CoroutineScope,
    private val mediaBrowserHolder: ContextHolder,
    private val audioPlayerState: AudioPlayerState,
    private val dispatchers: DispatcherProvider,
    private val settingsRepository: SessionStore,
) : MediaBrowser.Listener, Player.Listener {

    /**
     * Holds the in-flight or completed connection so a later call can release and replace it, and
     * so an automatic connect can see that one was already started.
     */
    private var mediaBrowserFuture: ListenableFuture<MediaBrowser>? = null

    /**
     * Holds a queue request until a connected controller can take it; applyPendingQueue sets it
     * back to null after handing it on.
     */
    private var pendingQueueRequest: UpdateQueueRequest? = null
    /**
     * Sent along with the pending queue, then cleared once that queue has been sent, so the
     * message reaches only one update.
     */
    private var optionalRoutineToastMessage: String? = null

    init {
        logDebugWithTag(TAG, "init")
    }

    /**
     * Used only when a connection completes with no pending request and the connection was
     * automatic.
     */
    private fun initializeQueue() {
        logDebugWithTag(TAG, "initializeQueue()")
        appScope.launch {
            // Waits one second before sending; if mediaBrowserHolder is empty by then, no load
            // command goes out.
            delay(1000)
            withContext(dispatchers.main) {
                mediaBrowserHolder.value?.let {
                    it.sendCustomCommand(MediaCommands.COMMAND_LOAD_QUEUE)
                }
            }
        }
    }

    /**
     * Called after a connection completes and from setQueue when a controller is already
     * connected.
     */
    private fun applyPendingQueue(isAutomatic: Boolean, shouldLoadNewPrayerRequests: Boolean) {
        val uq = pendingQueueRequest
        if (uq == null) {
            if (isAutomatic) initializeQueue()
        } else {
            // The field is cleared before sending, so each stored request is sent at most once,
            // even if this runs again.
            pendingQueueRequest = null
            // Automatic connections send the queue without autoplay, and manual ones start
            // playback.
            sendUpdateQueueCommand(
                updateQueue = uq,
                autoPlay = !isAutomatic,
                shouldLoadNewPrayerRequests,
            )
            // Cleared only after the send, because sendUpdateQueueCommand reads this field while
            // building its Bundle.
            optionalRoutineToastMessage = null
        }
    }

    private fun isMediaBrowserConnected(): Boolean =
        mediaBrowserHolder.value?.isConnected == true

    /**
     * Runs from the connection callback with the isAutomatic and shouldLoadNewPrayerRequests
     * values captured when the connection began.
     */
    private fun setMediaController(
        mediaController: MediaBrowser,
        isAutomatic: Boolean,
        shouldLoadNewPrayerRequests: Boolean,
    ) {
        logDebugWithTag(
            TAG,
            "setMediaController($mediaController, $isAutomatic) | playbackState: ${mediaController.playbackState}",
        )
        mediaController.addListener(audioPlayerState)
        // The controller must be stored before applyPendingQueue runs, because
        // sendUpdateQueueCommand reads it from the holder and would otherwise drop the update.
        mediaBrowserHolder.value = mediaController
        // Brings audioPlayerState in line with the controller that was just connected, so it does
        // not wait for the next callback.
        audioPlayerState.refreshFromController()
        applyPendingQueue(isAutomatic, shouldLoadNewPrayerRequests)
    }

    fun connectMediaBrowser(
        isAutomatic: Boolean = false,
        shouldLoadNewPrayerRequests: Boolean = false,
    ) {
        val isConnected = isMediaBrowserConnected()
        val mediaController = mediaBrowserHolder.value
        val future = mediaBrowserFuture
        logDebugWithTag(
            TAG,
            "connectMediaBrowser | isConnected: $isConnected, isAutomatic: $isAutomatic, mediaController: $mediaController, future: $future",
        )
        // Runs before the early returns below, so every call initializes the cast context, even
        // when already connected.
        audioPlayerState.initializeCastContext()
        if (isMediaBrowserConnected()) return
        // A stored controller also stops a new connection here, whether or not it still reports
        // itself as connected.
        if (mediaBrowserHolder.value != null) return
        // Early return if we're an automatic connection and the future already exists
        if (isAutomatic && mediaBrowserFuture != null) return

        // The token names AudioService, so the browser binds to that service's session.
        val sessionToken =
            SessionToken(application, ComponentName(application, AudioService::class.java))
        val builder = MediaBrowser.Builder(application, sessionToken)
            .setListener(audioPlayerState)

        // A manual call gets here even if an earlier future exists, and it releases and replaces
        // the stored future.
        mediaBrowserFuture?.releaseBrowser()
        // The callback runs once the connection completes. Until then, mediaBrowserHolder stays
        // empty and commands are dropped.
        mediaBrowserFuture = builder.connectMediaBrowser { mediaController ->
            setMediaController(mediaController, isAutomatic, shouldLoadNewPrayerRequests)
        }
    }

    fun cancelMediaBrowserFuture() {
        mediaBrowserFuture?.releaseBrowser()
        // Clearing the field lets a later automatic connect pass the future check in
        // connectMediaBrowser.
        mediaBrowserFuture = null
    }

    fun getCurrentMediaController(): MediaController? = mediaBrowserHolder.value

    fun setSessionIntention(sessionIntentions: SessionIntention.Intentions?) {
        audioPlayerState.saveSessionIntention(sessionIntentions)
    }

    /**
     * Sends [queue] to the player service, connecting the media browser first if needed.
     */
    fun setQueue(
        queue: UpdateQueueRequest,
        sessionIntentionData: SessionIntention?,
        optionalRoutineToastMessage: String?,
        shouldLoadNewPrayerRequests: Boolean,
    ) {
        // Saved before the queue is sent, because sendUpdateQueueCommand reads
        // sessionIntentionState when it builds the Bundle.
        audioPlayerState.saveSessionIntention(sessionIntentionData)

        // A newer call overwrites a request that has not been sent yet, so only the latest queue
        // is kept.
        pendingQueueRequest = queue
        this.optionalRoutineToastMessage = optionalRoutineToastMessage

        logDebugWithTag(TAG, "setQueue | isMediaBrowserConnected: ${isMediaBrowserConnected()}")

        if (isMediaBrowserConnected()) {
            applyPendingQueue(isAutomatic = false, shouldLoadNewPrayerRequests)
        } else {
            // Runs as a manual connection, so the queue autoplays once connected. If
            // connectMediaBrowser returns early, the request stays pending until a later
            // connection applies it.
            connectMediaBrowser(shouldLoadNewPrayerRequests = shouldLoadNewPrayerRequests)
        }
    }

    fun seekTo(seekTime: Int) {
        // Media3 seekTo takes milliseconds, so seekTime is treated as milliseconds once widened to
        // Long.
        mediaBrowserHolder.value?.seekTo(seekTime.toLong())
    }

    fun skipToNext() {
        mediaBrowserHolder.value?.seekToNext()
    }

    fun skipToPrevious() {
        mediaBrowserHolder.value?.seekToPrevious()
    }

    fun play() {
        mediaBrowserHolder.value?.play()
    }

    fun pause() {
        mediaBrowserHolder.value?.pause()
    }

    fun stop() {
        mediaBrowserHolder.value?.stop()
    }

    fun release() {
        mediaBrowserHolder.value?.release()
    }

    fun skipToQueueItem(mediaId: String) {
        // If no item has this media id, the index is -1, and nothing is sent.
        val mediaIndex = audioPlayerState.mediaItemsState.value.indexOfFirst {
            it.mediaId == mediaId
        }
        if (mediaIndex < 0) return
        // The index comes from audioPlayerState's list, and playback starts that item at its
        // default position.
        mediaBrowserHolder.value?.seekToDefaultPosition(mediaIndex)
    }

    fun addQueueItem(
        addNext: Boolean,
        newItem: QueueRequestItem,
    ) {
        logDebugWithTag(
            TAG,
            "addQueueItem($addNext, $newItem)",
        )
        // The service reads these keys, so the key strings must match on both sides.
        val args = Bundle().apply {
            putBoolean("KEY_ADD_NEXT", addNext)
            putParcelable("KEY_QUEUE_REQUEST_ITEM", newItem)
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_ADD_QUEUE_ITEM, args)
        }
    }

    fun addQueueItemFromHistory(item: QueueItem) {
        val args = Bundle().apply {
            // Items re-added from history are always placed next.
            putBoolean("KEY_ADD_NEXT", true)
            putParcelable("KEY_QUEUE_ITEM", item)
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_ADD_QUEUE_ITEM_FROM_HISTORY, args)
        }
    }

    fun replaceQueueItem2(mediaIdToReplace: String, newItem: QueueRequestItem) {
        logDebugWithTag(TAG, "replaceQueueItem($mediaIdToReplace, $newItem)")
        val args = Bundle().apply {
            putString("KEY_MEDIA_ID", mediaIdToReplace)
            putParcelable("KEY_QUEUE_REQUEST_ITEM", newItem)
            // The replacement autoplays only if playback is running at the time of the call.
            putBoolean("KEY_AUTO_PLAY", audioPlayerState.isPlayingState.value)
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_REPLACE_QUEUE_ITEM, args)
        }
    }

    fun removeQueueItem(mediaId: String) {
        logDebugWithTag(TAG, "removeQueueItem($mediaId)")
        val args = Bundle().apply {
            putString("KEY_MEDIA_ID", mediaId)
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_REMOVE_QUEUE_ITEM, args)
        }
    }

    fun moveQueueItem(mediaId: String, newIndex: Int) {
        val args = Bundle().apply {
            putString("KEY_MEDIA_ID", mediaId)
            // The target index goes under KEY_INDEX_CHANGE.
            putInt("KEY_INDEX_CHANGE", newIndex)
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_MOVE_QUEUE_ITEM, args)
        }
    }

    private fun sendUpdateQueueCommand(
        updateQueue: UpdateQueueRequest,
        autoPlay: Boolean,
        shouldLoadNewPrayerRequests: Boolean,
    ) {
        logDebugWithTag(TAG, "updateQueue($updateQueue, $autoPlay)")

        // Read once, before the Bundle is built, so a later change to the intention does not
        // affect this command.
        val sessionIntentionState = audioPlayerState.sessionIntentionState.value
        val args = Bundle().apply {
            putParcelable("KEY_QUEUE", updateQueue)
            putBoolean("KEY_AUTO_PLAY", autoPlay)
            // This may be null. The key is still put, holding null.
            putString("KEY_OPTIONAL_ROUTINE_TOAST_MESSAGE", optionalRoutineToastMessage)

            // For a Personal intention the key is left out entirely. For any other state, the
            // references go in as an ArrayList, or as null when the state itself is null.
            if (sessionIntentionState !is SessionIntention.Personal) {
                putParcelableArrayList(
                    "KEY_SESSION_INTENTION_DATA",
                    sessionIntentionState?.sessionIntentionReference()?.let { ArrayList(it) },
                )
            }
            putBoolean(
                "KEY_SHOULD_LOAD_NEW_PRAYER_REQUESTS",
                shouldLoadNewPrayerRequests,
            )
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_UPDATE_QUEUE, args)
        }
    }

    fun setBackgroundMusic(queueItem: QueueItem.PrayerQueueItem?) {
        val oldPrayerId = audioPlayerState.backgroundQueuePrayerId
        val newPrayerId = queueItem?.prayer?.id
        // Acts only when the prayer id changes. For example, old id 5 with a null item sends a
        // stop tracked as -1, and null to null does nothing.
        if (oldPrayerId != newPrayerId) {
            if (queueItem == null) {
                val playerPrayer = audioPlayerState.currentPrayerState.value
                val contentId = playerPrayer?.item?.contentId
                val contentType = audioPlayerState.currentPrayerState.value?.item?.type?.value
                tracker.trackEventWithValues(
                    "Set Background Music",
                    "track" to -1,
                    "content_id" to contentId,
                    "content_type" to contentType,
                )
                mediaBrowserHolder.value?.let {
                    it.sendCustomCommand(MediaCommands.COMMAND_STOP_BACKGROUND_MUSIC)
                }
            } else {
                val playerPrayer = audioPlayerState.currentPrayerState.value
                val contentId = playerPrayer?.item?.contentId
                val contentType = audioPlayerState.currentPrayerState.value?.item?.type?.value
                tracker.trackEventWithValues(
                    "Set Background Music",
                    "track" to queueItem.prayer?.id,
                    "content_id" to contentId,
                    "content_type" to contentType,
                )
                val args = Bundle().apply {
                    putParcelable("KEY_QUEUE_ITEM", queueItem)
                }
                mediaBrowserHolder.value?.let {
                    it.sendCustomCommand(MediaCommands.COMMAND_START_BACKGROUND_MUSIC, args)
                }

                // Sent after the start command, so the new music gets the stored volume.
                setBackgroundVolume()
            }
        }
    }

    fun setBackgroundVolume() {
        // The volume comes from settingsRepository each time, not from the player.
        val volume = settingsRepository.getVolume()
        logDebugWithTag(TAG, "setBackgroundVolume() | volume: $volume")
        val args = Bundle().apply {
            putFloat("KEY_BACKGROUND_VOLUME", volume)
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_CHANGE_BACKGROUND_VOLUME, args)
        }
    }

    fun setPlaybackSpeed(setting: AudioSpeedSetting) {
        // An unchanged setting sends nothing and logs no analytics event.
        if (audioPlayerState.audioSpeedState.value == setting) return
        logDebugWithTag(TAG, "setSpeed() | speed: $setting")
        val contentId = audioPlayerState.currentPrayerState.value?.item?.contentId
        val contentType = audioPlayerState.currentPrayerState.value?.item?.type?.value
        tracker.trackEventWithValues(
            "Speed Changed",
            "speed" to setting.trackingValue,
            "content_id" to contentId,
            "content_type" to contentType,
        )
        // The preference is persisted even when no controller is present to receive the new speed.
        settingsRepository.preferredPlaybackSpeed = setting

        mediaBrowserHolder.value?.setPlaybackSpeed(setting.speed)
    }

    fun setSleepTimer(setting: SleepTimeSetting?) {
        val args = Bundle().apply {
            // A null setting is sent as -1.
            putLong("KEY_AUDIO_SLEEP_TIME", setting?.timeoutMs ?: -1)
        }
        mediaBrowserHolder.value?.let {
            it.sendCustomCommand(MediaCommands.COMMAND_CHANGE_SLEEP_TIME, args)
        }
        // Local timer state is updated even when the command was dropped because no controller is
        // stored.
        audioPlayerState.setSleepTimer(setting)
    }

    fun setLoopMode(newMode: LoopSetting) {
        // Repeat mode: 0 = off, 1 = one, 2 = all
        mediaBrowserHolder.value?.setRepeatMode(
            when (newMode) {
                LoopSetting.NONE -> 0
                LoopSetting.ONE -> 1
                LoopSetting.ALL -> 2
            },
        )
    }

    fun setShuffleEnabled(isEnabled: Boolean) {
        // Forwarded straight to the controller. No local state or analytics is touched.
        mediaBrowserHolder.value?.setShuffleModeEnabled(isEnabled)
    }

    companion object {
        private const val TAG = "MediaControllerManager"
    }
}
