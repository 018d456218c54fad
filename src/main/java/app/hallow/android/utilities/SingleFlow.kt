package app.hallow.android.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A callback that hands each value to [handler] on [scope], one at a time and in the order given;
 * values sent before the scope runs wait in the queue. Nothing runs once the scope is cancelled.
 */
class SingleFlowValue<T>(scope: CoroutineScope, private val handler: (T) -> Unit) : (T) -> Unit {
    private val values = Channel<T>(Channel.UNLIMITED)

    init {
        scope.launch { for (value in values) handler(value) }
    }

    override fun invoke(value: T) {
        values.trySend(value)
    }
}

/**
 * [SingleFlowValue] for an action without a value.
 */
class SingleFlowAction(scope: CoroutineScope, handler: () -> Unit) : () -> Unit {
    private val values = SingleFlowValue<Unit>(scope) { handler() }

    override fun invoke() = values(Unit)
}
