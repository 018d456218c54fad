package app.coroutines2

import kotlin.coroutines.CoroutineContext

/**
 * Context that calls [DeferredDispatcher.setImmediate] with false on the previous dispatcher when it is a
 * [DeferredDispatcher] and the rebuilt context carries a different dispatcher.
 */
internal class ThreadLocalAwareContext(
    delegate: CoroutineContext
) : ForwardingContext(delegate) {

    override fun rebuild(
        oldContext: CoroutineContext,
        newContext: CoroutineContext
    ): ForwardingContext {
        // A null new dispatcher also counts as a replacement.
        val oldDispatcher = oldContext.dispatcher()
        val newDispatcher = newContext.dispatcher()
        // Only notify the deferred dispatcher when it has been replaced.
        if (oldDispatcher is DeferredDispatcher && oldDispatcher != newDispatcher) {
            (oldDispatcher as DeferredDispatcher).setImmediate(false)
        }
        // Wrapping again keeps this check running on every later plus or minusKey.
        return ThreadLocalAwareContext(newContext)
    }
}
