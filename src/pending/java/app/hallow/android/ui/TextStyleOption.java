/*
 * Two text style options, TEXT_SIZE and COLOR, with a Kotlin entries list built once from
 * values().
 */
package app.hallow.android.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextStyleOption {
    TEXT_SIZE,
    COLOR;

    private static final EnumEntries<TextStyleOption> entries = EnumEntriesKt.enumEntries(values());
}
