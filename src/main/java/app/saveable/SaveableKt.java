/*
 * Top-level helpers for the saveable registry: a static composition local whose default value is
 * null, a factory that builds SaveableRegistryImpl, a blank-key check used before provider
 * registration, and a copy of restored values into a MutableScatterMap cache.
 */
package app.saveable;

import androidx.collection.MutableScatterMap;
import kotlin.text.CharsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import kotlin.jvm.functions.Function1;
import java.util.Map;

public abstract class SaveableKt {

    /**
     * With no provider above the reader, consume returns the null from emptyRegistry, so every
     * reader of this local must accept a null registry.
     */
    private static final ProvidableCompositionLocal LocalSaveableRegistry = CompositionLocalKt.staticCompositionLocalOf(() -> emptyRegistry());

    private static final SaveableRegistry emptyRegistry() {
        return null;
    }

    public static final ProvidableCompositionLocal getLocalRegistry() {
        return LocalSaveableRegistry;
    }

    public static final SaveableRegistry createRegistry(Map restoredValues, Function1 canBeSavedCheck) {
        return new SaveableRegistryImpl(restoredValues, canBeSavedCheck);
    }

    public static final boolean isBlankKey(CharSequence text) {
        return isBlankText(text);
    }

    /**
     * SaveableRegistryImpl uses this for its restored values; entries go into a new map, so
     * removing them while consuming leaves the caller's map unchanged.
     */
    public static final MutableScatterMap copyToCache(Map map) {
        return newCache(map);
    }

    private static final MutableScatterMap newCache(Map map) {
        // Sized to the map before all its entries are copied in with putAll.
        MutableScatterMap cache = new MutableScatterMap(map.size());
        cache.putAll(map);
        return cache;
    }

    /**
     * Empty text is blank because the loop never runs; the first char failing CharsKt.isWhitespace
     * makes the text non-blank.
     */
    private static final boolean isBlankText(CharSequence text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (!CharsKt.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
