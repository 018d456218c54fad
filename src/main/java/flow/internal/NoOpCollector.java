/*
 * Singleton flow collector whose emit ignores the value and returns Unit at once without
 * suspending, so collecting into it just drains a flow.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector instance;

    @Override
    public Object emit(Object value, Continuation continuation) {

        return Unit.INSTANCE;

    }

    private NoOpCollector() {

    }

    static {

        NoOpCollector collector = new NoOpCollector();

        instance = collector;

    }

}
