/*
 * Three named symbol singletons that code can compare by identity, as marker values distinct from
 * any real element.
 */
package flow.internal;

import kotlinx.coroutines.internal.Symbol;

public abstract class FlowMarkers {

    public static final Symbol NULL = new Symbol("NULL");

    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");

    public static final Symbol DONE = new Symbol("DONE");

}
