/*
 * Fixed-message cancellation exception with an empty stack trace;
 * CancelAwareCollector.childCancelled returns true for it without cancelling itself.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

public final class ChildCancelledException extends CancellationException {

    public ChildCancelledException() {
        super("Child of the scoped flow was cancelled");
    }

    @Override

    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
