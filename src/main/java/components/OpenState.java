/*
 * Two-state open flag, Closed or Open, with cached entries.
 */
package components;

import kotlin.enums.EnumEntriesKt;

public enum OpenState {
    Closed,
    Open;

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
