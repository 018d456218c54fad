package network;

import network.b_2;
import storage.k0_2;

/**
 * Single callback taking a work item and a listener; it returns nothing.
 */
public interface NetworkStateHandler {
    void handle(k0_2 workSpec, b_2 listener);
}
