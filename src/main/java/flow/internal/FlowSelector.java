/*
 * matches tests a value, and select returns the continuations tied to it.
 */
package flow.internal;

import kotlin.coroutines.Continuation;

public abstract class FlowSelector<T> {

    public abstract boolean matches(T value);

    public abstract Continuation[] select(T value);

}
