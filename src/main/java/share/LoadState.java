/*
 * Four loading states; entries lists them through Kotlin's enumEntries in declaration order.
 */
package share;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
    Unloaded,
    Loading,
    Error,
    Loaded;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
