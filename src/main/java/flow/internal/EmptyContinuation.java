/*
 * Shared continuation whose context is empty and whose resumeWith discards whatever result it
 * receives.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation {

    private static final CoroutineContext emptyContext;

    public static final EmptyContinuation instance;

    @Override
    public CoroutineContext getContext() {

        return emptyContext;

    }

    /**
     * Both successful values and exceptions are dropped here without any effect.
     */
    @Override
    public void resumeWith(Object result) {

    }

    private EmptyContinuation() {

    }

    static {

        instance = new EmptyContinuation();

        emptyContext = EmptyCoroutineContext.INSTANCE;

    }

}
