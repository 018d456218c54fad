package app.hallow.android.utilities;

import android.os.Bundle;

import androidx.lifecycle.a1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class SavedStateBundleProvider implements c70.a_2 {
    final a1_2 handle;

    public SavedStateBundleProvider(a1_2 handle) {
        this.handle = handle;
    }

    // Copies every saved key that is present in the handle into a Bundle.
    @Override
    public final Bundle invoke() {
        Iterable keys = (Iterable) handle.d();
        a1_2 savedStateHandle = handle;
        Collection collection = new ArrayList<>();
        // Each key must be a String, or the loop throws ClassCastException; keys that yield no
        // pair are skipped, and the rest keep iteration order.
        for (String key : (Iterable<String>) keys) {
            n60.v_2 pair;
            if (savedStateHandle.a(key)) {
                pair = n60.c0_2.a(key, savedStateHandle.b(key));
            } else {
                pair = null;
            }
            if (pair != null) {
                collection.add(pair);
            }
        }
        n60.v_2[] pairs = (n60.v_2[]) collection.toArray(new n60.v_2[0]);
        // With no keys the array is empty and is passed on as zero pairs.
        return n6.d_2.a(Arrays.copyOf(pairs, pairs.length));
    }
}
