/*
 * Coroutine context that forwards every operation to a wrapped context while also carrying a
 * Throwable cause alongside it.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWrapper2 implements CoroutineContext {

    private final CoroutineContext delegate;

    /**
     * Exposed so holders of this context can read the cause; it plays no part in lookups or
     * folding.
     */
    public final Throwable cause;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {

        return delegate.fold(initial, operation);

    }

    @Override
    public <E extends Element> E get(Key<E> key) {

        return delegate.get(key);

    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {

        // Returns the delegate's result directly, so the context that comes back is no longer
        // wrapped and the cause is not carried over; plus behaves the same way.
        return delegate.minusKey(key);

    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {

        return delegate.plus(context);

    }

    public ContextWrapper2(Throwable cause, CoroutineContext delegate) {

        this.delegate = delegate;

        this.cause = cause;

    }

}
