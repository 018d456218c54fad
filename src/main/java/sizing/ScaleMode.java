/*
 * Two scale modes, EXACT and INEXACT; entries lists both in declaration order.
 */
package sizing;

import kotlin.enums.EnumEntries;

public enum ScaleMode {
    EXACT,
    INEXACT;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
