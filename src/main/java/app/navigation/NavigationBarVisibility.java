/*
 * Three navigation bar states. entries lists them in declaration order, taken from values().
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationBarVisibility {
    VISIBLE,
    MENU_BAR_HIDDEN,
    HIDDEN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
