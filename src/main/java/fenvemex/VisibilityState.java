package fenvemex;

import kotlin.enums.EnumEntries;

/**
 * Package-private, so only code in fenvemex can name these two states.
 */
public enum VisibilityState {
    Concealed,
    Revealed;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
