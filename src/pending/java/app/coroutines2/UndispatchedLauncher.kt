package app.coroutines2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] with [CoroutineStart.UNDISPATCHED]. When the scope has a dispatcher other than
 * [Dispatchers.Unconfined], the block runs on a [DeferredDispatcher] wrapping it, inside a
 * [ThreadLocalAwareContext]; otherwise it is launched on [Dispatchers.Unconfined].
 */
fun CoroutineScope.startUndispatched(block: suspend CoroutineScope.() -> Unit): Job {
    // UNDISPATCHED runs the block on the current thread until its first suspension.
    return coroutineContext.dispatcher()
        ?.takeIf { it != Dispatchers.Unconfined }
        ?.let { dispatcher ->
            CoroutineScope(ThreadLocalAwareContext(coroutineContext))
                .launch(DeferredDispatcher(dispatcher), CoroutineStart.UNDISPATCHED, block)
        }
    // No dispatcher, or the Unconfined one: launch undispatched on Unconfined.
        ?: launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED, block)
}
