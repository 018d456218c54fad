/*
 * Two sort orders, RECENT and TITLE, plus a Kotlin entries list built once from values().
 */
package app.hallow.android.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CollectionSortOrder {
    RECENT,
    TITLE;

    private static final EnumEntries<CollectionSortOrder> entries = EnumEntriesKt.enumEntries(values());
}
