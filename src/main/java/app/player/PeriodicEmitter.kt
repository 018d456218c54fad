/*
 * Emits a tick stream: each Unit reaches the caller's collector after a one-second wait.
 */
package app.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class PeriodicEmitter {
    // Emits Unit once per second until cancelled.
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // The loop never exits on its own; cancellation surfaces from delay or emit.
        while (true) {
            delay(1.toDuration(DurationUnit.SECONDS))
            collector.emit(Unit)
        }
    }
}
