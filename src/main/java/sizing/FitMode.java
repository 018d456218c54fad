/*
 * Two fit modes, FILL and FIT; entries lists both in declaration order.
 */
package sizing;

import kotlin.enums.EnumEntries;

public enum FitMode {
    FILL,
    FIT;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
