/*
 * Handle from SaveableRegistryImpl.registerProvider that, on unregister, takes one callback out of
 * the provider list held under its key in the shared map.
 */
package app.saveable;

import androidx.collection.MutableScatterMap;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class Unregistration implements SaveableRegistry.Registration2 {

    final MutableScatterMap registry;

    final String key;

    final Function0 callback;

    Unregistration(MutableScatterMap registry, String key, Function0 callback) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
    }

    public void unregister() {
        List providers = (List) registry.remove(key);
        if (providers != null) {
            providers.remove(callback);
        }

        // The list goes back only while it is non-empty, so removing the last callback drops the
        // key and performSave no longer visits it.
        if (providers != null && !providers.isEmpty()) {
            registry.set(key, providers);
        }
    }
}
