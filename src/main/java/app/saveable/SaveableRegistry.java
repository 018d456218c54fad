/*
 * Declares the registry contract: a save check, keyed provider registration returning an
 * unregister handle, one-at-a-time restore reads, and a full save.
 */
package app.saveable;

import kotlin.jvm.functions.Function0;
import java.util.Map;

public interface SaveableRegistry {
    boolean canBeSaved(Object value);

    SaveableRegistry.Registration2 registerProvider(String key, Function0 callback);

    Object consumeRestored(String key);

    Map performSave();

    public interface Registration2 {
        void unregister();
    }
}
