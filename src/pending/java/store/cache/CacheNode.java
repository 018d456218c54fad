/*
 * Declares accessors for a key, name and store, plus reset.
 */
package store.cache;

public interface CacheNode {
    org.slf4j.ILoggerFactory getKey();

    String getName();

    org.slf4j.spi.MDCAdapter getStore();

    void reset();
}
