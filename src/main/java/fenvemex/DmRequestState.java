/*
 * Seven request states declared in a fixed order. entries wraps values(), so it lists them in that
 * same declaration order.
 */
package fenvemex;

import kotlin.enums.EnumEntries;

public enum DmRequestState {
    NONE,
    ACTIVE,
    ACCEPTING,
    BLOCKING,
    BLOCKED,
    DELETING,
    DELETED;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
