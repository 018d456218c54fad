/*
 * Turns each Unit from the source into a Boolean read from the player, so the source's emissions
 * set how often it is sampled.
 */
package app.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateFlagDelayFlow(
    private val source: Flow<Unit>,
    private val playerState: AudioPlayerState
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect runs the source again with a new StateFlagDelayCollector.
        source.collect(StateFlagDelayCollector(collector, playerState))
    }
}
