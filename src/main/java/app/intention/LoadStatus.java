/*
 * Three loading states: initial load, loaded, and loaded with no intentions.
 */
package app.intention;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadStatus {
    INITIAL_LOAD,
    LOADED,
    NO_INTENTIONS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
