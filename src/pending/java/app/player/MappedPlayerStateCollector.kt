/*
 * Replaces each upstream value with the result of the player state's mapState, built from its
 * availability and the media controller's current playback state.
 */
package app.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class MappedPlayerStateCollector(
    val downstream: FlowCollector<Any?>, val audioPlayerState: AudioPlayerState) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Both reads run on the player's dispatcher context, and only the mapped result is emitted
        // after the block returns.
        val mappedPlayerState = withContext(audioPlayerState.dispatchers.context()) {
            audioPlayerState.getAvailability()
                .let {
                    audioPlayerState.mapState(
                        playbackState = audioPlayerState.mediaBrowserHolder.handle()?.playbackState,
                        availability = it,
                    )
                }
        }
        downstream.emit(mappedPlayerState)
    }
}
