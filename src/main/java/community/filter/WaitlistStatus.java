package community.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum class representing the waitlist status.
 */
public enum WaitlistStatus {
    /**
     * Declaration order sets ordinal() and the order of ENTRIES; reordering constants changes
     * both.
     */
    ON_WAITLIST,
    LAUNCHED;
    // Entries list built from values()
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
