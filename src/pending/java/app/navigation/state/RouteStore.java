/*
 * Declares TriggerResult lookups by id, a name listing, and two Continuation-taking calls that run
 * a ValueProducer, one of them with a PaywallRequest.
 */
package app.navigation.state;

import app.paywall.PaywallRequest;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface RouteStore {
    Object run(ValueProducer producer, Continuation continuation);

    TriggerResult locate(String id);

    TriggerResult resolve(String id);

    TriggerResult require(String id);

    TriggerResult findFirst(String id);

    Object execute(PaywallRequest request, ValueProducer producer, Continuation continuation);

    List names();
}
