package app.navigation.state;

import app.paywall.PaywallRequest;
import s60.f_2;

/**
 * Declares the same execute signature as RouteStore.execute, as a separate interface.
 */
public interface Collector {
    Object execute(PaywallRequest request, ValueProducer producer, f_2 continuation);
}
