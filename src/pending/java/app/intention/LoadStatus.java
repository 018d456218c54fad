package app.intention;

import enums.EnumEntries;
import enums.EnumEntriesHelper;

public enum LoadStatus {
    INITIAL_LOAD,
    LOADED,
    NO_INTENTIONS;

    /**
     * Entry list built once from values() when the class is initialised.
     */
    private static final EnumEntries ENTRIES = EnumEntriesHelper.of(values());
}
