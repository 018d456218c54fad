package flow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * An app-wide signal: invoking it hands the value to whoever collects it now; nothing is replayed.
 */
class EventBus<T>(
    private val events: MutableSharedFlow<T> = MutableSharedFlow(extraBufferCapacity = 16),
) : SharedFlow<T> by events {
    operator fun invoke(value: T) {
        events.tryEmit(value)
    }
}
