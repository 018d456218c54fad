/*
 * Plays a demo prayer through a single audio player that is built from a queue item and torn down
 * whenever the screen leaves view. The lifecycle callbacks pick either the start/stop pair or the
 * resume/pause pair, based on PlaybackCompat, and both pairs lead to loadAndPrepare and
 * releasePlayer. The isDemoPlaying flag is shared state: its setter drives a live player, and
 * initPlayer reads it as play-when-ready. setShouldInitializePlayer(true) must be called before a
 * start or resume, or no player is ever built.
 */
package app.hallow.android.scenes.auth

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.hallow.android.utilities.SegmentAnalyticsTracker as Tracker

import app.hallow.android.models.QueueItem

import dagger.Lazy

import media.MediaItem
import media.Player

import nl.komponents.kovenant.ui.successUi

import playback.AudioPlayer

import app.hallow.android.repositories.QueueRepository

import util.PlaybackCompat

class PrayerDemoAudioViewModel(
    private val application: Application,
    private val queueRepository: QueueRepository,
    private val tracker: Lazy<Tracker>,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * When no player exists, the setter only stores the value, and initPlayer applies it later as
     * play-when-ready.
     */
    var isDemoPlaying = true
        set(value) {
            field = value

            val player = this.player ?: return
            when {
                !player.isPlaying() && value -> player.play()
                else -> player.pause()
            }
        }

    /**
     * Caches the loaded item so a later loadAndPrepare rebuilds the player without asking the
     * repository again.
     */
    private var pendingItem: QueueItem? = null
    /**
     * Set by loadAndPrepare and cleared by releasePlayer, so an item that arrives from the
     * repository after a release does not build a player.
     */
    private var playerAttached = false
    private var playerListener: Player.Listener? = null
    private var shouldResumePlayback = false
    private var shouldInitializePlayer = false

    private var player: AudioPlayer? = null

    /**
     * Captured at release and passed to setMediaItem, so a rebuilt player resumes where the old
     * one stopped.
     */
    private var playbackPosition: Long = 0

    private fun initPlayer(item: QueueItem) {
        // The lock together with the null check means that only one player is built, even if both
        // a direct call and the repository callback reach this point.
        synchronized(this) {
            if (player == null && playerAttached) {
                val newPlayer = AudioPlayer.Builder(application).build()

                // A listener set while no player existed is attached here, because
                // setPlayerListener only reaches the player that exists at that moment.
                playerListener?.let { existingPlayerListener ->
                    newPlayer.addListener(existingPlayerListener)
                }

                newPlayer.addListener(
                    object : Player.Listener {
                        override fun onPlaybackStateChanged(state: Int) {
                            super.onPlaybackStateChanged(state)
                            when (state) {
                                // 4: playback has reached the end
                                4 -> {
                                    tracker.get().track("Onboarding Prayer Ended")
                                    // Clearing the flag and rewinding to 0 makes the next play
                                    // start from the top instead of at the end.
                                    isDemoPlaying = false
                                    newPlayer.setPlayWhenReady(false)
                                    newPlayer.seekTo(0L)
                                }
                            }
                        }
                    },
                )

                val mediaItem = MediaItem.fromUri(item.selectedAudio.audioUri)
                newPlayer.setMediaItem(mediaItem, playbackPosition)
                newPlayer.setPlayWhenReady(isDemoPlaying)
                newPlayer.prepare()
                player = newPlayer
            }
        }
    }

    private inner class ItemCallback : (QueueItem) -> Unit {
        override fun invoke(item: QueueItem) {
            onItemReady(item)
        }

        private fun onItemReady(item: QueueItem) {
            pendingItem = item
            initPlayer(item)
        }
    }

    /**
     * Does nothing while a player exists or while initialization has not been enabled.
     */
    private fun loadAndPrepare() {
        if (player == null && shouldInitializePlayer) {
            playerAttached = true
            // The repository result is handled with successUi, so the callback runs on the UI
            // thread.
            pendingItem?.let { item ->
                initPlayer(item)
            } ?: queueRepository.loadQueueItem().successUi(ItemCallback())
        }
    }

    /**
     * For example, while playing, shouldResumePlayback becomes true and playback pauses;
     * resumeIfNeeded later restores it once.
     */
    fun pauseAndRememberState() {
        shouldResumePlayback = isDemoPlaying
        isDemoPlaying = false
    }

    fun releasePlayer() {
        player?.let { existingPlayer ->
            playbackPosition = existingPlayer.currentPosition()
            // True only if the player was both set to play and actually playing, so a paused or
            // stalled player is restored as not playing.
            isDemoPlaying = existingPlayer.playWhenReady() && existingPlayer.isPlaying()
            playerListener?.let { existingPlayerListener ->
                existingPlayer.removeListener(existingPlayerListener)
            }
            existingPlayer.release()
        }

        this.player = null
        this.playerAttached = false
    }

    /**
     * A null bundle leaves every field unchanged, and missing keys read as false.
     */
    fun restoreState(inState: Bundle?) {
        inState?.let { state ->
            isDemoPlaying = state.getBoolean("isDemoPrayerPlaying", false)
            shouldResumePlayback = state.getBoolean("shouldResumePlayback", false)
            shouldInitializePlayer = state.getBoolean("shouldInitializePlayer", false)
        }
    }

    fun resumeIfNeeded() {
        if (shouldResumePlayback) {
            shouldResumePlayback = false
            isDemoPlaying = true
        }
    }

    fun saveState(outState: Bundle) {
        outState.run {
            putBoolean("isDemoPrayerPlaying", isDemoPlaying)
            putBoolean("shouldResumePlayback", shouldResumePlayback)
            putBoolean("shouldInitializePlayer", shouldInitializePlayer)
        }
    }

    /**
     * Moves the listener off the current player, if there is one, and stores the new one for
     * players built later.
     */
    fun setPlayerListener(value: Player.Listener?) {
        playerListener?.let { existingPlayerListener ->
            player?.removeListener(existingPlayerListener)
        }

        value?.let { newPlayerListener ->
            player?.addListener(newPlayerListener)
        }

        playerListener = value
    }

    /**
     * Only one of the two callback pairs acts, so the player is never released or prepared twice
     * for the same transition.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (!PlaybackCompat.usesStartStopCallbacks()) {
            releasePlayer()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!PlaybackCompat.usesStartStopCallbacks()) {
            loadAndPrepare()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (PlaybackCompat.usesStartStopCallbacks()) {
            loadAndPrepare()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (PlaybackCompat.usesStartStopCallbacks()) {
            releasePlayer()
        }
    }

    fun setShouldInitializePlayer(value: Boolean) {
        shouldInitializePlayer = value
    }

    fun togglePlayback() {
        isDemoPlaying = !isDemoPlaying
    }

    companion object
}
