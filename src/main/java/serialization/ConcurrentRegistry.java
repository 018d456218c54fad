/*
 * Owns one ConcurrentHashMap per instance; the static getMap returns that live map itself, so
 * callers share and mutate it directly.
 */
package serialization;

import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentRegistry {
    private final ConcurrentHashMap map = new ConcurrentHashMap();

    public ConcurrentRegistry() {
    }

    public static final ConcurrentHashMap getMap(ConcurrentRegistry registry) {
        return registry.map;
    }
}
