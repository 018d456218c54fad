/*
 * Shared zero-length continuation array, so callers that return no continuations need not allocate
 * one.
 */
package flow.internal;

import kotlin.coroutines.Continuation;

public abstract class FlowConstants {

    public static final Continuation[] emptyArray = new Continuation[0];

}
