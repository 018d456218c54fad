package app.saveable;

import androidx.collection.x0_2;
import ba0.a_2;
import c3.h3_2;
import c3.j0_2;
import c70.l_2;
import java.util.Map;

public abstract class SaveableKt {

    private static final h3_2 LocalSaveableRegistry = j0_2.j(() -> emptyRegistry());

    /**
     * The local registry's default is null, so callers such as rememberSaveableStateHolder can
     * receive no registry.
     */
    private static final SaveableRegistry emptyRegistry() {
        return null;
    }

    public static final h3_2 getLocalRegistry() {
        return LocalSaveableRegistry;
    }

    public static final SaveableRegistry createRegistry(Map restoredValues, l_2 canBeSavedCheck) {
        return (SaveableRegistry) (new SaveableRegistryImpl(restoredValues, canBeSavedCheck));
    }

    public static final boolean isBlankKey(CharSequence text) {
        return isBlankText(text);
    }

    public static final x0_2 copyToCache(Map map) {
        return newCache(map);
    }

    private static final x0_2 newCache(Map map) {
        // Sized to the map before all its entries are copied in with t.
        x0_2 cache = new x0_2(map.size());
        cache.t(map);
        return cache;
    }

    /**
     * Empty text is blank because the loop never runs; the first char failing a_2.c makes the text
     * non-blank.
     */
    private static final boolean isBlankText(CharSequence text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (!a_2.c(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
