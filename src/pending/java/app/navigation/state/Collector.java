/*
 * Declares one call running a PaywallRequest with a ValueProducer under a Continuation.
 */
package app.navigation.state;

import app.paywall.PaywallRequest;
import kotlin.coroutines.Continuation;

public interface Collector {
    Object execute(PaywallRequest request, ValueProducer producer, Continuation continuation);
}
