/*
 * Re-maps every upstream emission to the current mapped player state by collecting through
 * MappedPlayerStateCollector with the shared player state.
 */
package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPlayerStateFlow(
    val upstream: Flow<Any?>, val audioPlayerState: AudioPlayerState) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappedPlayerStateCollector(collector, audioPlayerState))
    }
}
