/*
 * Tracks playback state for a lifecycle owner through a MediaBrowserHolder. It exposes flows
 * derived from the holder's extras and playback state, plus flows polled on each ticker emission,
 * and every player read runs on the io dispatcher. initialize must be called to start the two
 * effect loops: one stores duration and queue size, and the other clears the session intention
 * when a different prayer begins. Both loops run in the owner's lifecycleScope and stop with it.
 */
package app.player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SessionIntention
import app.hallow.android.repositories.DefaultPrayerSessionRepository
import adapters.isPlaying
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPlayerState(
    private val lifecycleOwner: LifecycleOwner,
    private val dispatchers: HallowDispatchers,
    private val mediaBrowserHolder: MediaBrowserHolder,
    private val debouncedSync: DebouncedSync,
    private val prayerSessionRepository: DefaultPrayerSessionRepository,
    private val ticker: Flow<Unit>,
) {
    private val durationFlow = MutableStateFlow(0)
    private val queueSizeFlow = MutableStateFlow(0)
    private var subtitlesAutoEnabled = false

    private val intentionFlow = MutableStateFlow<SessionIntention?>(null)

    val showMusicControlsFlow: Flow<Boolean> = mediaBrowserHolder.extras.map { bundle ->
        bundle?.getBoolean("KEY_SHOW_MUSIC_CONTROLS") == true
    }

    // A negative value means no sleep timer is set.
    val sleepTimeFlow: Flow<Long?> = mediaBrowserHolder.extras.map { bundle ->
        val sleepTime = bundle?.getLong("KEY_AUDIO_SLEEP_TIME", -1L) ?: -1L
        // Example: -1 or a missing key give null, while 90000 passes through unchanged.
        if (sleepTime < 0L) null else sleepTime
    }

    /**
     * Cold: each collector polls on its own schedule, getting 0 when no player handle exists.
     */
    val polledDurationFlow: Flow<Int> = ticker.map {
        withContext(dispatchers.io()) {
            mediaBrowserHolder.playerHandle?.duration?.toInt() ?: 0
        }
    }

    val polledQueueSizeFlow: Flow<Int> = ticker.map {
        withContext(dispatchers.io()) {
            mediaBrowserHolder.playerHandle?.queueSize?.toInt() ?: 0
        }
    }

    val playingFlow: Flow<Boolean> = mediaBrowserHolder.playbackState.map { state ->
        isPlaying(state)
    }

    fun initialize() {
        registerPlayerEffects()
    }

    /**
     * Reads the position once on io, or 0 without a handle.
     */
    suspend fun currentPosition(): Int = withContext(dispatchers.io()) {
        mediaBrowserHolder.playerHandle?.position?.toInt() ?: 0
    }

    private fun registerPlayerEffects() = with(lifecycleOwner) {
        lifecycleScope.launch {
            ticker.collect {
                withContext(dispatchers.io()) {
                    // A missing handle ends the tick without writing. Values of 0 or 1 are
                    // skipped, so each flow keeps its last larger value.
                    val duration = mediaBrowserHolder.playerHandle?.duration?.toInt() ?: return@withContext
                    val queueSize = mediaBrowserHolder.playerHandle?.queueSize?.toInt() ?: return@withContext
                    if (duration > 1) durationFlow.value = duration
                    if (queueSize > 1) queueSizeFlow.value = queueSize
                }
            }
        }

        lifecycleScope.launch {
            mediaBrowserHolder.mediaDescription.collect { mediaDescription ->
                val prayerId = (mediaDescription?.item as? QueueItem.PrayerQueueItem)?.prayer?.id
                if (prayerId != null) {
                    val intention = intentionFlow.value
                    // A different prayer started: drop the intention of the previous one.
                    if (intention == null || prayerId != intention.prayerId) {
                        intentionFlow.value = null
                        debouncedSync.trigger()
                        prayerSessionRepository.deleteAllSessions()
                    }
                }
                // Reset for every description, prayer or not.
                subtitlesAutoEnabled = false
            }
        }
    }
}
