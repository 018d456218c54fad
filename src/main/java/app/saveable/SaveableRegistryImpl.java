/*
 * Keeps restored values and live provider callbacks per string key and merges them into one map on
 * save. The constructor copies a non-empty restored map into a cache, and consumeRestored hands
 * out that cache's values one per call for each key. registerProvider appends callbacks under a
 * non-blank key and returns an Unregistration that shares the same provider map. performSave walks
 * both scatter maps slot by slot, copies the restored lists still left, then calls every provider,
 * checks each non-null result with canBeSaved, and writes those results over the restored entries.
 */
package app.saveable;

import androidx.collection.ScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.collection.MutableScatterMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;

final class SaveableRegistryImpl implements SaveableRegistry {
    /**
     * Created on the first registerProvider call and then kept; each key maps to a list of
     * callbacks, and this same map object is handed to every Unregistration.
     */
    private MutableScatterMap registered;
    /**
     * Null when the constructor got a null or empty map; otherwise each key holds a list of values
     * that consumeRestored takes from the front.
     */
    private final MutableScatterMap restored;
    private final Function1 canBeSavedCheck;

    public SaveableRegistryImpl(Map map, Function1 canBeSavedCheck) {
        this.canBeSavedCheck = canBeSavedCheck;
        this.restored = map != null && !map.isEmpty() ? SaveableKt.copyToCache(map) : null;
    }

    public boolean canBeSaved(Object value) {
        return ((Boolean) this.canBeSavedCheck.invoke(value)).booleanValue();
    }

    public SaveableRegistry.Registration2 registerProvider(String key, Function0 callback) {
        // An empty key or one made only of whitespace throws IllegalArgumentException before
        // anything is stored.
        if (SaveableKt.isBlankKey(key)) {
            throw new IllegalArgumentException("Registered key is empty or blank");
        }
        MutableScatterMap providersByKey = this.registered;
        if (providersByKey == null) {
            providersByKey = ScatterMapKt.mutableScatterMapOf();
            this.registered = providersByKey;
        }
        Object providers = providersByKey.get(key);
        // Several providers may share one key; they are appended in registration order, and
        // performSave saves their values in that order.
        if (providers == null) {
            providers = new ArrayList<>();
            providersByKey.set(key, providers);
        }
        ((List) providers).add(callback);
        return new Unregistration(providersByKey, key, callback);
    }

    public Map performSave() {
        ScatterMap restored = this.restored;
        ScatterMap registered = this.registered;
        if (restored == null && registered == null) {
            return MapsKt.emptyMap();
        }
        int restoredSize = restored != null ? restored.getSize() : 0;
        int registeredSize = registered != null ? registered.getSize() : 0;
        // Restored entries are put first and registered ones after, so a key in both ends with the
        // new value; capacity is the sum of both sizes.
        Map map = new HashMap<>(restoredSize + registeredSize);

        if (restored != null) {
            Object[] keys = restored.keys;
            Object[] values = restored.values;
            long[] metadata = restored.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // Walk the metadata in groups of eight slots; a slot byte below 0x80 holds an entry
                    if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                        // slotCount is 8 before lastGroup and 7 at it: with lastGroup 3, group 1
                        // gives ~(-2) = 1, shifted right 31 is 0, so 8; group 3 gives ~0 = -1,
                        // shifted is 1, so 7, and the check below ends the walk.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                map.put((String) keys[index], (List) values[index]);
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }

        if (registered != null) {
            Object[] keys = registered.keys;
            Object[] values = registered.values;
            long[] metadata = registered.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                String key = (String) keys[index];
                                List providers = (List) values[index];
                                // With a single provider, a null result writes nothing, so a
                                // restored list for the same key copied above stays as the saved
                                // value.
                                if (providers.size() == 1) {
                                    Object value = ((Function0) providers.get(0)).invoke();
                                    if (value != null) {
                                        if (!canBeSaved(value)) {
                                            String message = androidx.compose.runtime.saveable.RememberSaveableKt.generateCannotBeSavedErrorMessage(value);
                                            throw new IllegalStateException(message);
                                        }
                                        map.put(key, kotlin.collections.CollectionsKt.arrayListOf(value));
                                    }
                                } else {
                                    // With several providers every result is kept, nulls included,
                                    // so each list position matches the order consumeRestored
                                    // later hands values back.
                                    int size = providers.size();
                                    ArrayList savedValues = new ArrayList<>(size);
                                    for (int i = 0; i < size; i++) {
                                        Object value = ((Function0) providers.get(i)).invoke();
                                        if (value != null && !canBeSaved(value)) {
                                            String message = androidx.compose.runtime.saveable.RememberSaveableKt.generateCannotBeSavedErrorMessage(value);
                                            throw new IllegalStateException(message);
                                        }
                                        savedValues.add(value);
                                    }
                                    map.put(key, savedValues);
                                }
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            return map;
                        }
                    }
                    if (group == lastGroup) {
                        return map;
                    }
                    group++;
                }
            }
        }

        return map;
    }

    /**
     * Removes the key's list and, if it held more than one value, puts back the rest: [a, b, c]
     * returns a and leaves [b, c]; the next call returns b and leaves [c].
     */
    public Object consumeRestored(String key) {
        MutableScatterMap restored = this.restored;
        List data;
        if (restored != null) {
            data = (List) restored.remove(key);
        } else {
            data = null;
        }

        // A null cache, a missing key or an empty list all give null, and an empty list's key
        // stays removed.
        if (data == null || data.isEmpty()) {
            return null;
        }
        if (data.size() > 1 && this.restored != null) {
            this.restored.put(key, data.subList(1, data.size()));
        }
        return data.get(0);
    }
}
