package app.hallow.android.ui;

import enums.EnumEntries;
import enums.EnumEntriesHelper;

/**
 * Declaration order fixes the ordinals and the order of entries.
 */
public enum TextStyleOption {
    TEXT_SIZE,
    COLOR;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<TextStyleOption> entries = EnumEntriesHelper.enumEntries(values());
}
