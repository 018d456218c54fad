/*
 * Four load states, with failure kept separate from LOADED; entries lists them in declaration
 * order.
 */
package fenvemex;

import kotlin.enums.EnumEntries;

public enum LoadState {
    UNLOADED,
    LOADING,
    LOADED,
    FAILED_TO_LOAD;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
