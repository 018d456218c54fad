package app.saveable;

import android.os.Bundle;
import androidx.lifecycle.LifecycleRegistry;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import androidx.core.os.BundleKt;
import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import xb.c_2;
import xb.g_2;
import xb.i_2;
import xb.j_2;
import xb.k_2;

public final class SavedStateAdapter implements SaveableRegistry, j_2 {
    private final SaveableRegistry delegate;
    private final i_2 savedStateController;
    private final LifecycleRegistry lifecycleRegistry;
    private final g_2 savedStateRegistry;

    /**
     * Forwards all four registry methods unchanged to the delegate and adds lifecycle and
     * saved-state registry objects on top.
     */
    public SavedStateAdapter(SaveableRegistry delegate) {
        this.delegate = delegate;
        this.savedStateController = i_2.c.b((j_2) this);
        this.lifecycleRegistry = LifecycleRegistry.j.a((j_2) this);
        this.savedStateRegistry = this.savedStateController.b();

        // Captured for the anonymous provider, which hands it to the static buildSavedState.
        final var self = this;

        // Consumed before the provider below is registered. A value that is not a Bundle counts as
        // nothing restored, and d receives null.
        Object restored = this.consumeRestored("androidx.savedstate.SavedStateRegistry");
        Bundle bundle = null;
        if (restored instanceof Bundle) {
            bundle = (Bundle) (restored);
        }

        this.savedStateController.d(bundle);
        // Uses the same key as the restore above, so a saved Bundle comes back to this adapter on
        // the next construction.
        this.registerProvider("androidx.savedstate.SavedStateRegistry", new Function0() {
            public final Object invoke() {
                return buildSavedState(self);
            }
        });

    }

    private static Object buildSavedState(SavedStateAdapter adapter) {
        Map map = MapsKt.emptyMap();
        Pair[] pairs;
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            Collection collection = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                collection.add(TuplesKt.to((String) entry.getKey(), entry.getValue()));
            }
            pairs = (Pair[]) collection.toArray(new Pair[0]);
        }
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        k_2.a(bundle);
        // The controller writes into the bundle before the emptiness check below.
        adapter.savedStateController.e(bundle);
        // Returning null for an empty bundle means the single-provider path in performSave stores
        // no entry for this key.
        return c_2.x(c_2.a(bundle)) ? null : bundle;
    }

    public boolean canBeSaved(Object value) {
        return this.delegate.canBeSaved(value);
    }

    public SaveableRegistry.Registration2 registerProvider(String key, Function0 callback) {
        return this.delegate.registerProvider(key, callback);
    }

    public Object consumeRestored(String key) {
        return this.delegate.consumeRestored(key);
    }

    public Map performSave() {
        return this.delegate.performSave();
    }

    public LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    public g_2 getSavedStateRegistry() {
        return this.savedStateRegistry;
    }
}
