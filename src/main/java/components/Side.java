/*
 * Four sides, LEFT, RIGHT, BOTTOM and TOP, with cached entries.
 */
package components;

import kotlin.enums.EnumEntriesKt;

public enum Side {
    LEFT,
    RIGHT,
    BOTTOM,
    TOP;

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
