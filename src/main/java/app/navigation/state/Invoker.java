/*
 * Declares one call that takes a Kotlin Continuation and returns an Object.
 */
package app.navigation.state;

import kotlin.coroutines.Continuation;

public interface Invoker {
    Object invoke2(Continuation continuation);
}
