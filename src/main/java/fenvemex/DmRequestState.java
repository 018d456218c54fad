package fenvemex;

import u60.a_2;

public enum DmRequestState {
    NONE,
    ACTIVE,
    ACCEPTING,
    BLOCKING,
    BLOCKED,
    DELETING,
    DELETED;

    /**
     * Built from values(), so reordering the constants also reorders entries.
     */
    private static final a_2 entries = u60.b_2.a(values());
}
