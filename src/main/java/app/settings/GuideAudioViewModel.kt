/*
 * Plays a guide's sample audio preview through a single MediaPlayer and mirrors playback in a
 * Compose state object. togglePlayback pauses the shared media controller and starts a preview, or
 * stops the preview that is playing. Preparation is asynchronous, so playback only begins in the
 * prepared listener. loadGuides stores the guide lists, then starts a once-per-second poll of
 * preview progress and a collector that resets the player whenever the subtitle state flow emits
 * true. Every state change goes through updateState, and onCleared resets and releases the player.
 */
package app.settings

import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.Guide
import app.player.AudioPlayerState
import app.player.MediaControllerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GuideAudioViewModel(
    private val mediaControllerManager: MediaControllerManager,
    private val audioPlayerState: AudioPlayerState
) : ViewModel() {
    private var mediaPlayer = MediaPlayer()
    var uiState by mutableStateOf(
        GuideDialogState()
    )
        private set


    /**
     * Applies the transform to the current state while holding the view model's monitor, so
     * reading and writing uiState happen as one step for all callers.
     */
    private fun updateState(state: (GuideDialogState) -> GuideDialogState) {
        synchronized(this@GuideAudioViewModel) {
            uiState = state(uiState)
        }
    }

    private fun startPlayback(guide: Guide) {
        // The player is stopped and reset first because setDataSource is only accepted in the idle
        // state, which a previous preview would have left.
        resetPlayer()
        mediaPlayer.setOnCompletionListener { mp ->
            onPlaybackCompleted(guide, mp)
        }
        mediaPlayer.setOnPreparedListener { mp ->
            onPlaybackPrepared(guide, mp)
        }
        try {
            mediaPlayer.setDataSource(guide.sampleAudioUrl)
            mediaPlayer.prepareAsync()
            // playingGuide is set before preparation finishes, so the UI marks this guide at once;
            // if setDataSource or prepareAsync throws, this line is skipped and the player is
            // reset instead.
            updateState { state ->
                state.copy(playingGuide = guide)
            }
        } catch (e: Exception) {
            resetPlayer()
        }
    }

    private fun onPlaybackCompleted(guide: Guide, mp: MediaPlayer?) {
        // Clears playingGuide only if the finished guide is still the one marked as playing, so a
        // late completion from an earlier preview cannot clear a newer one.
        if (guide == uiState.playingGuide) {
            updateState { state ->
                state.copy(playingGuide = null)
            }
        }
    }

    private fun onPlaybackPrepared(guide: Guide, mp: MediaPlayer?) {
        updateState { it.copy(playingGuide = guide) }
        mediaPlayer.start()
    }

    /**
     * Marks [guide] as the selected guide.
     */
    fun selectGuide(guide: Guide) {
        updateState { it.copy(selectedGuide = guide) }
    }

    fun loadGuides(selectedGuide: Guide, guides: List<Guide>, guidesWithVideo: List<Guide>) {
        updateState { it.copy(guides = guides, guidesWithVideo = guidesWithVideo, selectedGuide = selectedGuide) }

        viewModelScope.launch {
            while (true) {
                val totalTime = mediaPlayer.duration.toFloat()
                val currentTime = mediaPlayer.currentPosition.toFloat()

                // Duration is not positive before a source is prepared, giving 0; for example,
                // position 3000 ms of a 15000 ms preview gives 0.2.
                val percentPlayed = if (totalTime > 0) currentTime / totalTime else 0f
                updateState { it.copy(percentOfPreviewPlayed = percentPlayed) }

                delay(1_000)
            }
        }

        viewModelScope.launch {
            audioPlayerState.subtitleState.collect(
                PlayingStateCollector()
            )
        }
    }

    fun resetPlayer() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()

        updateState { it.copy(percentOfPreviewPlayed = 0.0f) }
    }

    fun togglePlayback(guide: Guide) {
        // Tapping a guide that is not playing switches to it; tapping the playing guide clears it
        // and stops the player.
        if (guide != uiState.playingGuide) {
            mediaControllerManager.pause()
            startPlayback(guide)
        } else {
            updateState { it.copy(playingGuide = null) }
            resetPlayer()
        }
    }

    override fun onCleared() {
        resetPlayer()
        mediaPlayer.release()
        super.onCleared()
    }

    private inner class PlayingStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // A true emission stops any preview; false is ignored.
            if (value) {
                resetPlayer()
            }
        }
    }

}
