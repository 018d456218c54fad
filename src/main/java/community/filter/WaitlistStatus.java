package community.filter;

import u60.a_2;
import u60.b_2;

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
    private static final a_2 ENTRIES = b_2.a(values());
}
