/*
 * Declares chainable setters for a key and a Kotlin no-argument callback listener.
 */
package zenvivia;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface RoutineAddGroupButtonBuilder {

    RoutineAddGroupButtonBuilder key(CharSequence key);

    RoutineAddGroupButtonBuilder listener(Function0<Unit> listener);
}
