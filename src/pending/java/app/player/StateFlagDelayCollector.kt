package app.player

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class StateFlagDelayCollector(
    private val collector: FlowCollector<Boolean>,
    private val playerState: AudioPlayerState
) : FlowCollector<Unit> {
    // Re-reads the player flag on the player's context for every tick.
    override suspend fun emit(value: Unit) {
        // Only the read switches context; emitting inside withContext would break flow context
        // preservation.
        collector.emit(
            withContext(playerState.dispatchers.getContext()) {
                StateFlagCoroutine(playerState).invoke(this)
            }
        )
    }
}
