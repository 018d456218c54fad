/*
 * Creates ConcurrentHashMap instances, passing the caller's value as initial capacity.
 */
package codec.buffer;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public abstract class Maps {
    public static final Map newConcurrentMap(int capacity) {
        return new ConcurrentHashMap<>(capacity);
    }
}
