/*
 * Lists six player options; ENTRIES_CACHE holds Kotlin's EnumEntries view of values().
 */
package cylarix;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerOption {
    BackgroundSounds,
    Guide,
    Length,
    Speed,
    Quality,
    Timer;

    private static final EnumEntries ENTRIES_CACHE = EnumEntriesKt.enumEntries(values());

}
