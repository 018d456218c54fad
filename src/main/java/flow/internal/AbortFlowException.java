/*
 * Cancellation exception that carries an arbitrary value identifying who threw it, with an empty
 * stack trace.
 */
package flow.internal;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    public final transient Object value;

    public AbortFlowException(Object value) {
        super("Flow was aborted, no more elements needed");
        this.value = value;
    }

    @Override

    public Throwable fillInStackTrace() {
        // Leaves the trace empty instead of recording the call stack, so creating one costs
        // little.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
