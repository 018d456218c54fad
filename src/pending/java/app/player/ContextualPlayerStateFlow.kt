/*
 * Maps every upstream emission to the current loop setting by collecting through
 * ContextualPlayerStateCollector with the given player state.
 */
package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContextualPlayerStateFlow(
    val upstream: Flow<Any?>, val audioPlayerState: AudioPlayerState) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ContextualPlayerStateCollector(collector, audioPlayerState))
    }
}
