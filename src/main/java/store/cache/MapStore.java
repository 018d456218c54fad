/*
 * Declares returning contents as a Map, clearing, and replacing from a Map.
 */
package store.cache;

import java.util.Map;

public interface MapStore {
    Map asMap();

    void clear();

    void replaceAll(Map map);
}
