/*
 * Declares one call that produces an Object from a list and a Continuation.
 */
package app.navigation.state;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface ValueProducer {
    Object produce(List values, Continuation continuation);
}
