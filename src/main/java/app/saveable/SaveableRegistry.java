package app.saveable;

import c70.a_2;
import java.util.Map;

/**
 * Restored values come out through consumeRestored; performSave gathers provider values by key.
 */
public interface SaveableRegistry {
    boolean canBeSaved(Object value);

    SaveableRegistry.Registration2 registerProvider(String key, a_2 callback);

    Object consumeRestored(String key);

    Map performSave();

    public interface Registration2 {
        void unregister();
    }
}
