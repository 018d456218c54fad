/*
 * Wraps a coroutine context and forwards lookup, folding, equality and hashing to it. minusKey and
 * plus pass this wrapper and the changed delegate to the subclass's rebuild, so each derived
 * context comes back as the wrapper type the subclass picks.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext

/** A wrapper around a coroutine context that rebuilds itself into an appropriate context type. */
internal abstract class ForwardingContext(
    private val delegate: CoroutineContext
) : CoroutineContext {

    /**
     * Equality is checked against the delegate itself, so a wrapper equals its own bare delegate.
     */
    override fun equals(other: Any?) = delegate == other

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) =
        delegate.fold(initial, operation)

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) =
        delegate[key]

    override fun hashCode() = delegate.hashCode()

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        rebuild(this, delegate.minusKey(key))

    override fun plus(context: CoroutineContext): CoroutineContext =
        rebuild(this, delegate + context)

    override fun toString() = "ForwardingCoroutineContext(delegate=$delegate)"

    /**
     * oldContext is always this wrapper and newContext the already-changed delegate.
     */
    abstract fun rebuild(oldContext: CoroutineContext, newContext: CoroutineContext): ForwardingContext
}
