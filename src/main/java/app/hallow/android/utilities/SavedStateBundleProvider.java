/*
 * Snapshots a SavedStateHandle into a Bundle when invoked as a Kotlin Function0. invoke walks the
 * handle's keys, pairs each key with its value, and passes the pairs to bundleOf.
 */
package app.hallow.android.utilities;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class SavedStateBundleProvider implements kotlin.jvm.functions.Function0<Bundle> {
    final SavedStateHandle handle;

    public SavedStateBundleProvider(SavedStateHandle handle) {
        this.handle = handle;
    }

    // Copies every saved key that is present in the handle into a Bundle.
    @Override
    public final Bundle invoke() {
        Iterable keys = (Iterable) handle.keys();
        SavedStateHandle savedStateHandle = handle;
        Collection collection = new ArrayList<>();
        for (String key : (Iterable<String>) keys) {
            kotlin.Pair pair;
            // A key for which contains is false maps to null here and is skipped below, so it
            // never reaches the Bundle.
            if (savedStateHandle.contains(key)) {
                pair = kotlin.TuplesKt.to(key, savedStateHandle.get(key));
            } else {
                pair = null;
            }
            if (pair != null) {
                collection.add(pair);
            }
        }
        // toArray with an empty typed array sizes the result to the collection, so a handle with
        // no keys yields an empty array and thus an empty Bundle.
        kotlin.Pair[] pairs = (kotlin.Pair[]) collection.toArray(new kotlin.Pair[0]);
        return androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
    }
}
