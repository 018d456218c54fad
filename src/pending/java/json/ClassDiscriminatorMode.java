package json;

import enums.EntryList;
import enums.EntryLists;

/**
 * $ENTRIES is built once from values(), so it follows declaration order.
 */
public enum ClassDiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    private static final EntryList $ENTRIES = EntryLists.of(values());
}
