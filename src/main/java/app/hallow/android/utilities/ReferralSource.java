/*
 * Package-private enum with a single REFERRAL value labeled "Referral"; getLabel returns it and
 * ENTRIES lists it as Kotlin EnumEntries.
 */
package app.hallow.android.utilities;

import kotlin.enums.EnumEntriesKt;

enum ReferralSource {
    REFERRAL("Referral");

    private static final kotlin.enums.EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    ReferralSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
