package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Scope coroutine that tells ChildCancelledException apart from other exceptions.
 */
final class CancelAwareCollector extends ScopeCoroutine {

    // A cancelled child of the scoped flow does not cancel this coroutine
    @Override

    public boolean childCancelled(Throwable exception) {

        // Reported as handled with true, and not passed on.
        if (exception instanceof ChildCancelledException) {

            return true;

        }

        // Every other exception is passed to cancelImpl.
        return cancelImpl$kotlinx_coroutines_core(exception);

    }

    public CancelAwareCollector(CoroutineContext context, Continuation continuation) {

        super(context, continuation);

    }

}
