package store.cache;

/**
 * Combines a key, a name and a MapStore with a separate reset operation.
 */
public interface CacheNode {
    zc0.a_2 getKey();

    String getName();

    MapStore getStore();

    void reset();
}
